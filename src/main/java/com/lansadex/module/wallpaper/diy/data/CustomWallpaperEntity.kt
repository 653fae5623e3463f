/*
 * One saved custom wallpaper, stored by path. An id of 0 lets Room assign the next key on insert.
 */
package com.lansadex.module.wallpaper.diy.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "custom_wallpaper")
data class CustomWallpaperEntity(
    val path: String,
    @PrimaryKey(autoGenerate = true) val id: Int = 0
)
