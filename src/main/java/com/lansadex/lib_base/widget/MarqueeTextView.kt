/*
 * Forces a single line with marquee ellipsizing and reports itself focused, because TextView only
 * scrolls a marquee in a focused or selected view.
 */
package com.lansadex.lib_base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** One-line text that keeps scrolling without needing focus. */
class MarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
    }

    override fun isFocused() = true
}
