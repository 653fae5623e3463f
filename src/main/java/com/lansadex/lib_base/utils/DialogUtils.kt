/*
 * Holder type for a shown dialog that callers can dismiss later.
 */
package com.lansadex.lib_base.utils

object DialogUtils {
    fun interface DialogHolder {
        fun dismiss()
    }
}
