/*
 * Error logging that takes either a tag or a throwable with a fixed tag.
 */
package com.lansadex.lib_base.utils

import android.util.Log

object LoggerUtils {
    private const val TAG = "LoggerUtils"

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun e(t: Throwable, msg: String) {
        Log.e(TAG, msg, t)
    }
}
