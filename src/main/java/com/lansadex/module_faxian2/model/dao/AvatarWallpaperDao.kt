/*
 * Room queries that return avatar and wallpaper rows filtered by classify, either one page at a
 * time or all at once.
 */
package com.lansadex.module_faxian2.model.dao

import androidx.room.Dao
import androidx.room.Query

import com.lansadex.module_faxian2.model.entity.AvatarWallpaperEntity

@Dao
interface AvatarWallpaperDao {

    /**
     * With limit 10 and offset 20, rows 21 to 30 of that classify come back.
     */
    @Query("SELECT * FROM avatarWallpaper WHERE classify = :classify LIMIT :limit OFFSET :offset")
    suspend fun getData(limit: Int, offset: Int, classify: String) : List<AvatarWallpaperEntity>

    @Query("SELECT * FROM avatarWallpaper WHERE classify = :classify")
    suspend fun getAllData(classify: String) : List<AvatarWallpaperEntity>

}
