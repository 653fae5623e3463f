/*
 * Adapter whose rows can show one selected state; onBind should read isSelected(position) to draw
 * it.
 */
package com.lansadex.lib_base.adapter.binding

import androidx.viewbinding.ViewBinding

/** Keeps one selected row; a row click selects it. */
abstract class BindingRvSelectAdapter<T, VB : ViewBinding> : BindingRvAdapter<T, VB>() {
    private var selected = -1

    fun isSelected(position: Int) = position == selected

    fun setSelectItem(position: Int) {
        // Only the old and new rows are rebound, unlike a full refresh.
        val old = selected
        selected = position
        notifyItemChanged(old)
        notifyItemChanged(position)
    }

    /**
     * The selection updates before the listeners run, so they see the new state.
     */
    override fun onItemClick(item: T, position: Int) {
        setSelectItem(position)
        super.onItemClick(item, position)
    }
}
