/*
 * Application start-up that sets up the dialog library and tells the wallpaper module where its
 * config lives.
 */
package com.lansadex.baseproject

import com.kongzue.dialogx.DialogX
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.diy.activity.DIYWallpaperActivity

class App : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // This must come before any WaitDialog call made by the base screens.
        DialogX.init(this)
        // The one setting: a base URL that stands in for the outside servers.
        val standIn = System.getProperty("standin.url")
        // Without the property, the sticker URL keeps its existing value.
        if (standIn != null) DIYWallpaperActivity.STICKER_URL = standIn + "tiezhi2/"
        WallpaperUtils.init(
            if (standIn != null) standIn + "wallpaper/config.json"
            else "https://wallpaper-config.example/android/config.json"
        )
    }
}
