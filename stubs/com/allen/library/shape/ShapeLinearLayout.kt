// Stand-in for com.allen.library.shape.ShapeLinearLayout (ShapeView library): a plain LinearLayout.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Shape attributes draw nothing here, unlike the library's background.
 */
class ShapeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
