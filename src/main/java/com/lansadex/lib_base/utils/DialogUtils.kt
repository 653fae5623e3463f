package com.lansadex.lib_base.utils

object DialogUtils {
    /** Closes the dialog it was made for. */
    fun interface DialogHolder {
        fun dismiss()
    }
}
