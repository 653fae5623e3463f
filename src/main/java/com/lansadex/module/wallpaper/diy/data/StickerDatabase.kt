/*
 * A single query over the sticker table, through one database instance created on first use.
 */
package com.lansadex.module.wallpaper.diy.data

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase

@Dao
interface StickerDao {
    @Query("SELECT * FROM sticker")
    suspend fun getAll(): List<StickerEntity>
}

/** The stickers on offer, shipped as assets/sticker.db. */
@Database(entities = [StickerEntity::class], version = 1, exportSchema = false)
abstract class StickerDatabase : RoomDatabase() {

    abstract val dao: StickerDao

    companion object {
        private var instance: StickerDatabase? = null

        /**
         * Synchronized so two threads cannot both build a database. applicationContext keeps an
         * activity from being held.
         */
        @Synchronized
        fun getInstance(context: Context): StickerDatabase = instance ?: Room.databaseBuilder(
            context.applicationContext, StickerDatabase::class.java, "sticker.db"
        ).createFromAsset("sticker.db").build().also { instance = it }
    }
}
