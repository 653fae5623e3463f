/*
 * Formats epoch milliseconds as a Chinese year-month-day date in the device time zone, such as
 * 2024年02月14日.
 */
package com.lansadex.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    fun dateChineseString(time: Long): String =
        SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(time))
}
