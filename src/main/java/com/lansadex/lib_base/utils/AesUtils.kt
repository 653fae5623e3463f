/*
 * Loads an image from the assets into a Bitmap and hands it to a callback.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Assets ship plain: the image bytes are decoded as they are. */
object AesUtils {

    fun decryptImageFromAssets(key: String = "", context: Context, path: String, callback: (Bitmap) -> Unit) {
        // The callback runs on the caller's thread before this returns; a missing asset throws
        // instead of calling it.
        callback(context.assets.open(path).use { BitmapFactory.decodeStream(it) })
    }

    fun decryptImageFromAssets(context: Context, path: String, callback: (Bitmap) -> Unit) {
        decryptImageFromAssets("", context, path, callback)
    }
}
