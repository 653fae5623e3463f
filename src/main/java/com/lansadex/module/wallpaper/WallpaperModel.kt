/*
 * Serves wallpaper category names and rows from the bundled database. Each call runs its DAO query
 * on the IO dispatcher inside viewModelScope and then hands the result to its callback on the main
 * thread. A callback never runs if the view model is cleared first.
 */
package com.lansadex.module.wallpaper

import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module.wallpaper.local.WallpaperDatabase
import com.lansadex.module.wallpaper.local.WallpaperEntity
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WallpaperModel : BaseViewModel() {
    /**
     * Lazy, so the database is first opened inside a query, which already runs on IO.
     */
    private val dao by lazy { WallpaperDatabase.instance.dao() }

    private fun <T> query(callback: (T) -> Unit, block: () -> T) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = block()
            withContext(Dispatchers.Main) { callback(result) }
        }
    }

    fun getAllClassify(callback: (List<String>) -> Unit) = query(callback) { dao.getAllClassify() }

    fun getLiveAllClassify(callback: (List<String>) -> Unit) = query(callback) { dao.getLiveAllClassify() }

    /** count < 0 gives every row of the category. */
    fun getDataByClassify(classify: String, count: Int = -1, callback: (List<WallpaperEntity>) -> Unit) =
        query(callback) { dao.getDataByClassify(classify, count) }

    fun getLiveDataByClassify(classify: String, count: Int = -1, callback: (List<WallpaperLiveEntity>) -> Unit) =
        query(callback) { dao.getLiveDataByClassify(classify, count) }
}
