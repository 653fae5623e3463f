/*
 * Built through chained setters. resizeText must run after setDrawable and setText and before the
 * first draw, because draw reads the lateinit layout and both size getters read the lateinit
 * drawable. Any change to the text or paint needs another resizeText before it shows.
 */
package com.lansadex.lib_base.widget.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/** Text drawn over its drawable, in the drawable's box. */
class TextSticker(context: Context) : Sticker() {
    /**
     * Public so callers can set other paint options. resizeText overwrites textSize.
     */
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var drawable: Drawable
    private var text = ""
    private var align = Layout.Alignment.ALIGN_CENTER
    private lateinit var layout: StaticLayout

    override val width get() = drawable.intrinsicWidth
    override val height get() = drawable.intrinsicHeight

    fun setDrawable(drawable: Drawable) = apply { this.drawable = drawable }

    fun setText(text: String) = apply { this.text = text }

    fun setTextColor(color: Int) = apply { paint.color = color }

    fun setTypeface(typeface: Typeface?) = apply { paint.typeface = typeface }

    fun setTextAlign(align: Layout.Alignment) = apply { this.align = align }

    /** Lays the text out at the largest size that fits the box. */
    fun resizeText() = apply {
        // Starts at the box height and shrinks by 10% each step until the layout fits the height
        // or the next size would fall to 1 or below. A 100-high box tries 100, 90, 81, 72.9 and so
        // on.
        var size = height.toFloat()
        do {
            paint.textSize = size
            // The box width sets the line wrap. Only the height is compared in the loop.
            layout = StaticLayout(text, paint, width, align, 1f, 0f, false)
            size *= 0.9f
        } while (layout.height > height && size > 1f)
    }

    override fun draw(canvas: Canvas) {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        canvas.save()
        // Centres the text block vertically. If the text still overflows, the offset is negative.
        canvas.translate(0f, (height - layout.height) / 2f)
        layout.draw(canvas)
        canvas.restore()
    }
}
