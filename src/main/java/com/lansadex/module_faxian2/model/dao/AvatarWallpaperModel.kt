/*
 * A ViewModel that supplies avatar and wallpaper lists from a database and from bundled asset
 * folders, and hands saving, sharing and wallpaper setting to WallpaperUtils. Database reads run
 * on the IO dispatcher and deliver results on Main. Asset listings run on the caller's thread and
 * invoke the callback before returning.
 */
package com.lansadex.module_faxian2.model.dao

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module_faxian2.model.entity.AvatarWallpaperEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarWallpaperModel : BaseViewModel() {
    /**
     * Created on first use, so the database is only opened once getAvatar or getWallpaper runs.
     */
    private val dao by lazy { AvatarWallpaperDatabase.getInstance().dao() }

    fun shareAssetImage(context: Context, path: String) {
        viewModelScope.launch {
            WallpaperUtils.shareAssetsImg(context, path)
        }
    }

    fun saveAssetImage(context: Context, path: String, callback: ((Boolean) -> Unit)? = null) {
        WallpaperUtils.saveAssetsImg(context, path, callback)
    }

    fun getAssetsAllWallpaper(context: Context, callback: (List<String>) -> Unit) {
        // Each top-level entry is treated as a category folder. A null listing becomes an empty
        // list, so the callback receives an empty result instead of the call failing.
        val classify = context.assets.list("bendibizhi")?.toList() ?: listOf()
        val result = mutableListOf<String>()
        classify.forEach { type ->
            val list = context.assets.list("bendibizhi/$type")?.toList() ?: listOf()
            // For example, category "a" holding "1.jpg" yields "bendibizhi/a/1.jpg".
            result.addAll(list.map { "bendibizhi/$type/$it" })
        }
        callback.invoke(result)
    }

    fun getAssetsWallpaperClassify(context: Context, callback: (List<String>) -> Unit) {
        val classify = context.assets.list("bendibizhi")?.toList() ?: listOf()
        // Returns bare folder names, which is the form getAssetsWallpaperByClassify expects as its
        // classify argument.
        callback.invoke(classify)
    }

    fun getAssetsWallpaperByClassify(
        context: Context,
        classify: String,
        callback: (List<String>) -> Unit
    ) {
        val list = context.assets.list("bendibizhi/$classify")?.toList() ?: listOf()
        callback.invoke(list.map { "bendibizhi/$classify/$it" })
    }

    fun getAvatar(
        limit: Pair<Int, Int>? = null, callback: (List<AvatarWallpaperEntity>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null limit loads every row. Otherwise the pair's first and second values go to
            // getData in that order.
            val result = if (limit == null) dao.getAllData("情头排序")
            else dao.getData(limit.first, limit.second, "情头排序")
            // If viewModelScope is cancelled before this point, the callback never fires.
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun getWallpaper(
        limit: Pair<Int, Int>? = null, callback: (List<AvatarWallpaperEntity>) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (limit == null) dao.getAllData("情侣壁纸排序")
            else dao.getData(limit.first, limit.second, "情侣壁纸排序")
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun saveBitmap(
        context: Context, url: String, callback: (Boolean) -> Unit
    ) {
        // Unlike saveAssetImage and setupWallpaper, this call is tied to viewModelScope, so it
        // stops when the ViewModel is cleared.
        viewModelScope.launch {
            WallpaperUtils.saveImg(context, url, callback)
        }
    }

    fun saveBitmap(context: Context, url: String) {
        viewModelScope.launch {
            WallpaperUtils.saveImg(context, url)
        }
    }

    fun shareImage(context: Context, url: String) {
        viewModelScope.launch {
            WallpaperUtils.shareImg(context, url)
        }
    }

    /** 设置壁纸 */
    fun setupWallpaper(context: Context, bitmap: Bitmap) {
        WallpaperUtils.setupWallpaper(context, bitmap)
    }
}
