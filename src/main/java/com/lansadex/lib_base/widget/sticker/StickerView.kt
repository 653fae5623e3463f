/*
 * Keeps an ordered sticker list, painted first to last so later stickers lie on top, plus one
 * selected sticker that gets a grey frame. Touch follows paint order: a press picks the topmost
 * sticker under the finger, and each move shifts it by the finger's change since the previous
 * event, tracked in lastX and lastY.
 */
package com.lansadex.lib_base.widget.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Draws its stickers; a tap on one selects (frames) it, a drag moves it. */
class StickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Public and mutable. Direct changes need an invalidate to show.
     */
    val stickers = ArrayList<Sticker>()
    private var selected: Sticker? = null
    private var lastX = 0f
    private var lastY = 0f
    private val frame = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.GRAY
    }

    /** Centred; position 2 (top) puts it in the upper part. The new sticker is selected. */
    fun addSticker(sticker: Sticker, position: Int) {
        // Uses the view's current size, so a call before layout, when width and height are 0,
        // gives negative offsets.
        sticker.x = (width - sticker.width) / 2f
        // Only bit 2 of position matters. In a 1000-high view with a 200-high sticker, position 2
        // gives y 200 and position 1 gives y 400.
        sticker.y = (height - sticker.height) / if (position and 2 != 0) 4f else 2f
        stickers.add(sticker)
        selected = sticker
        invalidate()
    }

    fun clearSelect() {
        selected = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        for (s in stickers) {
            // save and restore keep each sticker's translate from adding to the next one's.
            canvas.save()
            canvas.translate(s.x, s.y)
            s.draw(canvas)
            if (s === selected) canvas.drawRect(0f, 0f, s.width.toFloat(), s.height.toFloat(), frame)
            canvas.restore()
        }
    }

    /** A touch off every sticker is left to the views below. */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // Searching from the end finds the topmost sticker. A miss returns false before
            // assigning, so the old selection stays and the rest of the gesture goes elsewhere.
            selected = stickers.lastOrNull { it.contains(e.x, e.y) } ?: return false
            invalidate()
        } else if (e.actionMasked == MotionEvent.ACTION_MOVE) {
            selected?.run {
                x += e.x - lastX
                y += e.y - lastY
            }
            invalidate()
        }
        // Updated on every event, including the press, so the first move's change is measured from
        // the press point.
        lastX = e.x
        lastY = e.y
        return true
    }
}
