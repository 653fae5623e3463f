/*
 * Downloads a URL into a file on the IO dispatcher.
 */
package com.lansadex.lib_base.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

object FileUtils {

    suspend fun downloadFile(url: String, file: File) = withContext(Dispatchers.IO) {
        // Missing parent folders are created first; an existing file is overwritten.
        file.parentFile?.mkdirs()
        URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
    }
}
