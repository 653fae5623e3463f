// Stand-in for Android-PickerView's TimePickerView: a dialog with a date wheel.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class TimePickerView(private val b: TimePickerBuilder) {
    private val dialog = Dialog(b.context)
    private val view = LayoutInflater.from(b.context).inflate(b.layoutRes, null)
    private val picker: DatePicker =
        view.findViewById(b.context.resources.getIdentifier("timepicker", "id", b.context.packageName))

    init {
        b.start?.let { picker.minDate = it.timeInMillis }
        b.end?.let { picker.maxDate = it.timeInMillis }
        picker.updateDate(b.initDate[Calendar.YEAR], b.initDate[Calendar.MONTH], b.initDate[Calendar.DAY_OF_MONTH])
        view.setBackgroundColor(b.bg)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(b.cancelOutside)
        dialog.window?.setGravity(b.dialogGravity)
        b.customLayout(view)
    }

    fun show() = dialog.show()

    /**
     * Both arguments are ignored. The library keeps v and passes it to the listener, while
     * returnData here passes the inflated layout.
     */
    fun show(v: View, withAnim: Boolean) = dialog.show()

    fun dismiss() = dialog.dismiss()

    fun returnData() {
        val c = Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth) }
        b.listener(c.time, view)
    }
}
