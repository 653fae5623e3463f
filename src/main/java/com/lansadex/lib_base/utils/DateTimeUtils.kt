/*
 * Formats epoch milliseconds in the default time zone and locale, for example a date only as
 * yyyy-MM-dd.
 */
package com.lansadex.lib_base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTimeUtils {
    fun toDate(time: Long) = toDateTime(time, "yyyy-MM-dd")

    fun toDateTime(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
