/*
 * Thin chainable wrapper over the platform AlertDialog.Builder. Each setter returns this, so a
 * chain ends in show, which builds and displays the dialog.
 */
package com.lansadex.lib_dialog.dialog

import android.app.Activity
import android.app.AlertDialog

class DialogBuilder(activity: Activity) {
    private val builder = AlertDialog.Builder(activity)

    /** A tip: title, message and one button that closes it. */
    fun createTipDialogBuilder() = apply { builder.setPositiveButton("知道了", null) }

    fun setTitleText(title: String) = apply { builder.setTitle(title) }

    fun setMessageText(message: String) = apply { builder.setMessage(message) }

    fun show() {
        builder.show()
    }
}
