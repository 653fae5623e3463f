/*
 * Click listener that receives both the item and its position; it can be given as a lambda.
 */
package com.lansadex.lib_base.adapter.listener

fun interface OnItemClickListener2<T> {
    fun onItemClick(item: T, position: Int)
}
