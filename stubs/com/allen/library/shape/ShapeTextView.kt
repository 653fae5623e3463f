// Stand-in for com.allen.library.shape.ShapeTextView (ShapeView library): a plain TextView.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Shape attributes draw nothing, unlike the library.
 */
class ShapeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
