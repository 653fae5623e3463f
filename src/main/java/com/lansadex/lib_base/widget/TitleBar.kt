/*
 * Builds a title bar in code inside a FrameLayout. Four child views are created once, filled from
 * the TitleBar styleable attributes, and stacked by gravity: the back icon at the start, the title
 * in the centre, and the right icon and right text both at the end. The right icon and the right
 * text each show only if their attribute supplied a drawable or text, and this is decided once in
 * init. Click handlers are swapped through the set*Click methods. The default back handler is
 * installed last in init, so a later setLeftIconClick replaces it.
 */
package com.lansadex.lib_base.widget

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lansadex.baseproject.R

/** Back icon (finishes the activity by default), centred title, optional right icon or text. */
class TitleBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val left = ImageView(context)
    private val tvTitle = TextView(context)
    private val right = ImageView(context)
    private val tvRight = TextView(context)

    /**
     * Has no storage of its own; it reads and writes tvTitle.
     */
    var title: CharSequence
        get() = tvTitle.text
        set(value) {
            tvTitle.text = value
        }

    init {
        // 12dp in pixels, for example 36 px at density 3. It serves as horizontal padding and,
        // times four, as a 48dp minimum height.
        val pad = (12 * resources.displayMetrics.density).toInt()
        minimumHeight = pad * 4
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        tvTitle.text = a.getString(R.styleable.TitleBar_title)
        tvRight.text = a.getString(R.styleable.TitleBar_rightText)
        right.setImageDrawable(a.getDrawable(R.styleable.TitleBar_rightIcon))
        // Recycled only after every attribute has been read.
        a.recycle()
        left.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        tvTitle.textSize = 17f
        tvTitle.setTextColor(Color.BLACK)
        tvRight.textSize = 15f
        tvRight.setTextColor(Color.DKGRAY)
        right.visibility = if (right.drawable == null) View.GONE else View.VISIBLE
        tvRight.visibility = if (tvRight.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        for (v in listOf(left, right, tvRight)) v.setPadding(pad, 0, pad, 0)
        tvRight.gravity = Gravity.CENTER
        addView(left, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        addView(tvRight, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        setLeftIconClick {
            var c = context
            // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity appears.
            // If none is found, the click does nothing.
            while (c is ContextWrapper && c !is Activity) c = c.baseContext
            (c as? Activity)?.finish()
        }
    }

    /**
     * Same as assigning title.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun setLeftIconClick(onClick: () -> Unit) = left.setOnClickListener { onClick() }

    fun setRightIconClick(onClick: () -> Unit) = right.setOnClickListener { onClick() }

    fun setRightTextClick(onClick: () -> Unit) = tvRight.setOnClickListener { onClick() }
}
