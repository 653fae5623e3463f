/*
 * Holds two helpers: a blocking fetch of the wallpaper config, and sharing an existing content URI
 * through the system chooser.
 */
package com.lansadex.module.wallpaper

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lansadex.lib_base.utils.LoggerUtils
import org.json.JSONObject
import java.net.URL

/** Reads the config JSON's baseUrl into WallpaperUtils; a failed fetch keeps the current base URL. */
fun wallpaperInit(url: String) {
    runCatching {
        // readText blocks on the network, so this must run off the main thread, where Android
        // throws NetworkOnMainThreadException, which runCatching would turn into a logged failure.
        WallpaperUtils.WALLPAPER_BASE_URL = JSONObject(URL(url).readText()).getString("baseUrl")
        // Set only after the new base URL has been stored.
        WallpaperUtils.isGetNewUrl = true
    }.onFailure { LoggerUtils.e(it, "壁纸配置获取失败") }
}

/**
 * Takes a ready URI, so other apps can read it only if the caller's URI allows that.
 */
fun shareImgUri(context: Context, uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/*")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(intent, "分享"))
}
