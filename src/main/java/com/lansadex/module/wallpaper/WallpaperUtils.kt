/*
 * Downloads wallpaper images and videos to public Pictures and Movies folders, app cache or app
 * storage, then registers saved files with the media scanner or passes them to share sheets. It
 * also decrypts bundled asset images to save or share, and sets static and live wallpapers.
 * Callers must call init before getImageUrl. getImageUrl reads the shared flag isGetNewUrl and the
 * base url set up behind that call. The public suspend methods run their network work through the
 * private downloadMedia overloads, which turn failures into a toast or a false callback but let
 * coroutine cancellation through.
 */
package com.lansadex.module.wallpaper

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.lib_base.utils.AesUtils
import com.lansadex.lib_base.utils.FileUtils
import com.lansadex.lib_base.utils.LoggerUtils
import com.lansadex.lib_base.utils.MediaUtils
import com.lansadex.lib_base.utils.ShareUtils
import com.lansadex.module.wallpaper.service.WallpaperService
import com.kongzue.dialogx.dialogs.WaitDialog

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All directory fields are computed when the object is first touched, so
 * BaseApplication.application must already be set by then, or the !! throws.
 */
object WallpaperUtils {

    private var isInit: Boolean = false
    /**
     * While false, getImageUrl holds back callbacks instead of building urls from the current
     * base.
     */
    internal var isGetNewUrl: Boolean = false
    internal var WALLPAPER_BASE_URL: String = "https://www.baidu.com/"
    private val PRIVATE_FILE_DIR: File = BaseApplication.application!!.filesDir
    private val PRIVATE_CACHE_DIR: File = BaseApplication.application!!.cacheDir
    private val PICTURES_DIR: File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private val MOVIES_DIR: File =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
    /**
     * Each download to this fixed file writes to the same path, so only one live wallpaper video
     * is kept.
     */
    val LIVE_WALLPAPER_DIR: File = File(PRIVATE_FILE_DIR, "wallpaper.mp4")
    private val VIDEO_DIR: File = File(MOVIES_DIR, AppUtils.getAppName())
    private val IMAGE_DIR: File = File(PICTURES_DIR, AppUtils.getAppName())

    /**
     * Marks the object ready before the background work starts, so getImageUrl passes its check at
     * once even while wallpaperInit is still running on the IO dispatcher.
     */
    fun init(url: String) {
        isInit = true
        GlobalScope.launch(Dispatchers.IO) {
            wallpaperInit(url)
        }
    }

    /**
     * Throws IllegalStateException if init was never called. Otherwise the callback fires right
     * away, or later on the main thread once a 200 ms poll sees isGetNewUrl become true. The url
     * is the base concatenated with imgUrl, with no separator added.
     */
    fun getImageUrl(imgUrl: String, callback: ImageUrlCallback) {
        check(isInit) { "必须对壁纸链接进行初始化" }
        if (isGetNewUrl) {
            callback.onUrlReady(WALLPAPER_BASE_URL + imgUrl)
        } else {
            val handler = Handler(Looper.getMainLooper())
            // Poll until the base url has been refreshed
            val runnable = object : Runnable {
                override fun run() {
                    if (isGetNewUrl) {
                        callback.onUrlReady(WALLPAPER_BASE_URL + imgUrl)
                    } else {
                        handler.postDelayed(this, 200)
                    }
                }
            }
            handler.postDelayed(runnable, 200)
        }
    }

    suspend fun downloadLiveWallpaper(url: String) {
        downloadMedia(url, LIVE_WALLPAPER_DIR)
    }

    suspend fun saveVideo(context: Context, url: String) {
        // The file name is the text after the last slash, so "a/b/c.mp4" saves as "c.mp4". A url
        // with no slash is used whole.
        val saveFile = File(VIDEO_DIR, url.substringAfterLast("/"))
        downloadMedia(url, saveFile)
        // The scan runs even when the download failed.
        notifyMedia(saveFile.path, context)
    }

    suspend fun shareVideo(context: Context, url: String) {
        val saveFile = File(File(PRIVATE_CACHE_DIR, "wallpaper"), url.substringAfterLast("/"))
        // Shares only when downloadMedia reports success.
        if (downloadMedia(url, saveFile)) ShareUtils.shareVideo(context, saveFile.path)
    }

    /**
     * Returns an intent for the caller to start. It opens the system live wallpaper preview for
     * this app's WallpaperService.
     */
    fun setupLiveWallpaper(context: Context): Intent {
        val intent = Intent()
        intent.action = WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
        intent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context.applicationContext.packageName, WallpaperService::class.java.name)
        )
        return intent
    }

    fun isLiveRunning(context: Context?, targetPackageName: String): Boolean {
        // wallpaperInfo is null while a static image is the wallpaper, so that case returns false.
        val wallpaperInfo = WallpaperManager.getInstance(context).wallpaperInfo
        return wallpaperInfo != null && wallpaperInfo.packageName == targetPackageName
    }

    suspend fun saveImg(context: Context, url: String, callback: (Boolean) -> Unit) {
        val saveFile = File(IMAGE_DIR, url.substringAfterLast("/"))
        // This overload reports through the callback with no dialog or toast. The scan below still
        // runs on failure.
        downloadMedia(url, saveFile, callback)
        notifyMedia(saveFile.path, context)
    }

    suspend fun saveImg(context: Context, url: String) {
        val saveFile = File(IMAGE_DIR, url.substringAfterLast("/"))
        downloadMedia(url, saveFile)
        notifyMedia(saveFile.path, context)
    }

    suspend fun shareImg(context: Context, url: String) {
        val saveFile = File(File(PRIVATE_CACHE_DIR, "wallpaper"), url.substringAfterLast("/"))
        if (downloadMedia(url, saveFile)) ShareUtils.shareImg(context, saveFile.path)
    }

    suspend fun shareImg(context: Context, uri: Uri) {
        // Moves shareImgUri off the caller's thread onto the IO dispatcher.
        withContext(Dispatchers.IO) {
            shareImgUri(context, uri)
        }
    }

    fun saveAssetsImg(context: Context, path: String, callback: ((Boolean) -> Unit)? = null) {
        AesUtils.decryptImageFromAssets(
            "YOUR_16_CHAR_KEY", context, path
        ) {
            // Saving runs in a fresh scope that no caller can cancel. Without a callback, the
            // result is shown as a toast instead.
            CoroutineScope(Dispatchers.IO).launch {
                MediaUtils.saveBitmap(context, it) { data, _ ->
                    if (callback != null) {
                        callback(data)
                    } else {
                        ToastUtils.showShort(if (data) "保存成功" else "保存失败")
                    }
                }
            }
        }
    }

    fun shareAssetsImg(context: Context, path: String) {
        AesUtils.decryptImageFromAssets(
            "YOUR_16_CHAR_KEY", context, path
        ) {
            val shareDir = File(PRIVATE_CACHE_DIR, "wallpaper")
            // Creates the cache subfolder before saveImageToFile writes into it.
            if (!shareDir.exists()) shareDir.mkdirs()

            val saveFile = MediaUtils.saveImageToFile(it, null, shareDir)
            ShareUtils.shareImg(context, saveFile.path)
        }
    }

    fun setupWallpaper(context: Context, bitmap: Bitmap) {
        val wallpaperManager = WallpaperManager.getInstance(context)
        Thread {
            // Any exception from setBitmap is caught, so the thread ends with a failure toast and
            // a log line rather than a crash.
            runCatching {
                WaitDialog.show("请稍等...")
                wallpaperManager.setBitmap(bitmap)
            }.onSuccess {
                WaitDialog.dismiss()
                ToastUtils.showShort("设置成功!返回桌面查看")
            }.onFailure {
                WaitDialog.dismiss()
                LoggerUtils.e("设置静态壁纸失败", it.toString())
                ToastUtils.showShort("设置失败!")
            }
        }.start()
    }

    /**
     * Failures are caught, shown as a toast and reported as false; a cancellation is passed on.
     */
    private suspend fun downloadMedia(url: String, saveFile: File): Boolean {
        return runCatching {
            WaitDialog.show("请稍等...")
            FileUtils.downloadFile(url, saveFile)
        }.onSuccess {
            WaitDialog.dismiss()
            ToastUtils.showLong("保存成功!")
        }.onFailure {
            WaitDialog.dismiss()
            // Dismisses the dialog first, then rethrows cancellation so the calling coroutine
            // stops instead of reporting a save failure.
            if (it is CancellationException) throw it
            ToastUtils.showShort("保存失败!")
            LoggerUtils.e(it, "保存失败")
        }.isSuccess
    }

    private suspend fun downloadMedia(url: String, saveFile: File, callback: (Boolean) -> Unit) {
        runCatching {
            FileUtils.downloadFile(url, saveFile)
        }.onSuccess {
            callback(true)
        }.onFailure {
            if (it is CancellationException) throw it
            callback(false)
        }
    }

    private fun notifyMedia(path: String, context: Context) {
        // Null mime types let the scanner infer the type from the file extension. There is no
        // completion callback.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(File(path).toString()),
            null,
            null
        )
    }

    fun interface ImageUrlCallback {
        fun onUrlReady(url: String)
    }
}
