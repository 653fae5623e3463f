package com.lansadex.module.wallpaper.diy.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A sticker on offer; name is its image file under DIYWallpaperActivity.STICKER_URL. */
@Entity(tableName = "sticker")
data class StickerEntity(@PrimaryKey val name: String)
