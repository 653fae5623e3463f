// Stand-in for com.allen.library.shape.ShapeConstraintLayout (ShapeView library): a plain ConstraintLayout.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Its shape attributes draw nothing, unlike the library's shaped background.
 */
class ShapeConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)
