/*
 * Writes a bitmap to a file in the cache directory and reports that file on the main thread.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.graphics.Bitmap
import com.blankj.utilcode.util.ThreadUtils
import java.io.File

object BitmapUtils {

    /** Writes a PNG into the app's cache dir; callback gets the file on the main thread. */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap, name: String, callback: (File) -> Unit) {
        val file = File(context.cacheDir, name)
        // PNG is lossless, so the quality value has no effect; an existing file with the same name
        // is overwritten.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        ThreadUtils.runOnUiThread { callback(file) }
    }
}
