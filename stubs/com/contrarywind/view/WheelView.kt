// Stand-in for Android-PickerView's WheelView: an item wheel on the platform NumberPicker.
package com.contrarywind.view

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.listener.OnItemSelectedListener

class WheelView(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {
    /** Shows the items, starting mid-wheel. */
    fun setAdapter(adapter: ArrayWheelAdapter<*>) {
        maxValue = adapter.items.size - 1
        displayedValues = adapter.items.map { it.toString() }.toTypedArray()
        value = adapter.items.size / 2
    }

    fun setCurrentItem(item: Int) {
        value = item
    }

    fun setCyclic(cyclic: Boolean) {
        wrapSelectorWheel = cyclic
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        // Fires on every value change, including mid-scroll, while the library reports a pick once
        // the wheel settles.
        setOnValueChangedListener { _, _, new -> listener.onItemSelected(new) }
    }
}
