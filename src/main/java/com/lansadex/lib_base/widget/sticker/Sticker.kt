/*
 * Base for items placed on a StickerView. x and y are the top-left offset the view translates to
 * before calling draw, and width and height define the hit box.
 */
package com.lansadex.lib_base.widget.sticker

import android.graphics.Canvas
import android.graphics.drawable.Drawable

/** Something StickerView draws with its top left at (x, y). */
abstract class Sticker {
    var x = 0f
    var y = 0f
    abstract val width: Int
    abstract val height: Int

    /** Draws at the canvas origin. */
    abstract fun draw(canvas: Canvas)

    /**
     * Half-open box: with x 10 and width 20, px 10 hits but px 30 misses.
     */
    fun contains(px: Float, py: Float) = px >= x && py >= y && px < x + width && py < y + height
}

class DrawableSticker(private val drawable: Drawable) : Sticker() {
    /**
     * Both sizes are the drawable's intrinsic size, which is -1 for drawables that have none.
     */
    override val width get() = drawable.intrinsicWidth
    override val height get() = drawable.intrinsicHeight

    override fun draw(canvas: Canvas) {
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }
}
