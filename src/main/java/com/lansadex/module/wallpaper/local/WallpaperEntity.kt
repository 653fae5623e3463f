/*
 * One static wallpaper row with its paths as stored, decoded before use. It is Serializable so it
 * can travel as an intent extra.
 */
package com.lansadex.module.wallpaper.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "wallpaper")
data class WallpaperEntity(
    @PrimaryKey val id: Int,
    val classify: String?,
    val thumbUrl: String?,
    val url: String?
) : Serializable
