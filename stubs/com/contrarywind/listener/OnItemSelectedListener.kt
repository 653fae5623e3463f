// Stand-in for Android-PickerView's OnItemSelectedListener.
package com.contrarywind.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
