/*
 * A row of the avatarWallpaper table, where Room generates idx and the DAO queries filter on
 * classify.
 */
package com.lansadex.module_faxian2.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "avatarWallpaper")
data class AvatarWallpaperEntity(
    @PrimaryKey(autoGenerate = true)
    val idx: Int,
    val title: Int,
    val size: String,
    val duration: String,
    val video_url: String,
    val img_url: String,
    val classify: String,
    val dir_name: String?
)
