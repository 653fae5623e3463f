/*
 * Wraps the Room dao in a view model so that screens can add, delete and observe custom wallpapers
 * without managing coroutines. Each call launches its work in viewModelScope.
 */
package com.lansadex.module.wallpaper.diy.model

import androidx.lifecycle.viewModelScope

import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperDao
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperDatabase
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperEntity

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class DIYWallpaperVM : BaseViewModel() {

    /**
     * Reading the dao here builds the database when the first instance of this view model is
     * created.
     */
    private val dao: CustomWallpaperDao = CustomWallpaperDatabase.instance.dao

    /**
     * 新增
     */
    fun insertCustomWallpaper(entity: CustomWallpaperEntity){
        viewModelScope.launch {
            dao.add(entity)
        }
    }


    /**
     * 删除
     */
    fun deleteCustomWallpaper(entity: CustomWallpaperEntity){
        // The screen closes right after this call, clearing the view model: the delete still ends.
        viewModelScope.launch {
            withContext(NonCancellable) { dao.delete(entity) }
        }
    }

    /**
     * 获取所有
     */
    fun getAllCustomWallpaper(callback: (List<CustomWallpaperEntity>)-> Unit){
        viewModelScope.launch {
            // collectLatest keeps this coroutine suspended until the view model is cleared, and it
            // hands the full list to the callback on each emission.
            dao.flowAll().collectLatest {
                callback(it)
            }
        }
    }
}
