// Stand-in for AndroidPicker's OptionPicker: a dialog listing the options; a tap picks one.
package com.github.gzuliyujiang.wheelpicker

import android.app.Activity
import android.app.AlertDialog

/**
 * Unlike the library's wheel dialog with a confirm button, one tap here calls the listener at
 * once.
 */
class OptionPicker(private val activity: Activity) {
    private var data: Array<out Any> = emptyArray()
    private var listener: (Int, Any) -> Unit = { _, _ -> }

    fun setData(vararg data: Any) {
        this.data = data
    }

    fun setOnOptionPickedListener(listener: (position: Int, item: Any) -> Unit) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setItems(data.map { it.toString() }.toTypedArray()) { _, i -> listener(i, data[i]) }
            .show()
    }
}
