/*
 * Saves bitmaps as PNG files and makes the saved files visible to the media store.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object MediaUtils {

    /** Saves into the public Pictures album; callback gets success and the file path. */
    suspend fun saveBitmap(context: Context, bitmap: Bitmap, callback: (Boolean, String?) -> Unit) {
        // Any failure, such as a missing permission or full storage, becomes null here, so the
        // callback receives false and a null path.
        val file = withContext(Dispatchers.IO) {
            runCatching {
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtils.getAppName())
                dir.mkdirs()
                saveImageToFile(bitmap, null, dir)
            }.getOrNull()
        }
        // Scanning makes the new file show up in galleries; the callback then runs back in the
        // caller's context, after the IO work.
        file?.let { MediaScannerConnection.scanFile(context, arrayOf(it.path), null, null) }
        callback(file != null, file?.path)
    }

    fun saveImageToFile(bitmap: Bitmap, name: String?, dir: File): File {
        // Without a name, createTempFile picks a unique name that starts with IMG_, so unnamed
        // saves never overwrite each other.
        val file = if (name == null) File.createTempFile("IMG_", ".png", dir) else File(dir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
