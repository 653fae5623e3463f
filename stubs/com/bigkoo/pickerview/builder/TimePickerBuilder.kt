// Stand-in for Android-PickerView's TimePickerBuilder: gathers a TimePickerView's settings.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar
import java.util.Date

class TimePickerBuilder(val context: Context, val listener: (Date, View) -> Unit) {
    var layoutRes = 0
    var customLayout: (View) -> Unit = {}
    var start: Calendar? = null
    var end: Calendar? = null
    var initDate: Calendar = Calendar.getInstance()
    var cancelOutside = true
    var bg = Color.WHITE
    var dialogGravity = Gravity.CENTER

    /** The layout holds a DatePicker with id "timepicker"; [custom] wires its buttons. */
    fun setLayoutRes(res: Int, custom: (View) -> Unit) = apply { layoutRes = res; customLayout = custom }
    fun setRangDate(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }
    fun setDate(date: Calendar) = apply { initDate = date }
    fun setOutSideCancelable(cancelable: Boolean) = apply { cancelOutside = cancelable }
    fun setBgColor(color: Int) = apply { bg = color }
    fun setGravity(gravity: Int) = apply { dialogGravity = gravity }

    // Year, month and day wheels only; the remaining settings are looks the DatePicker keeps its own.
    fun setType(type: BooleanArray) = this
    fun setContentTextSize(size: Int) = this
    fun isCenterLabel(center: Boolean) = this
    fun setTextColorCenter(color: Int) = this
    fun setLineSpacingMultiplier(multiplier: Float) = this
    /**
     * isDialog and isCyclic are ignored. This picker always shows a Dialog, while the library
     * attaches to the activity's decor view unless isDialog is true.
     */
    fun isDialog(dialog: Boolean) = this
    fun isCyclic(cyclic: Boolean) = this

    fun build() = TimePickerView(this)
}
