/*
 * Shares a local image or video file through the system chooser. The path becomes a content URI
 * from the app's FileProvider, and the receiving app gets read access to it through the intent
 * flag.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ShareUtils {

    fun shareImg(context: Context, path: String) {
        share(context, path, "image/*")
    }

    fun shareVideo(context: Context, path: String) {
        share(context, path, "video/*")
    }

    private fun share(context: Context, path: String, type: String) {
        // The authority must match the provider declared as packageName plus .fileprovider.
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(path))
        val intent = Intent(Intent.ACTION_SEND)
            .setType(type)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
}
