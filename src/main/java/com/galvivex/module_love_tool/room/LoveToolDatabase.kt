/*
 * Room database for diary and memorial-day rows, kept as one process-wide instance that every
 * caller shares through getInstance.
 */
package com.galvivex.module_love_tool.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [DiaryBean::class, MemorialDayBean::class], version = 1, exportSchema = false)
abstract class LoveToolDatabase : RoomDatabase() {
    abstract fun dao(): LoveToolDao

    companion object {
        @Volatile
        private var instance: LoveToolDatabase? = null

        /**
         * The volatile read skips the lock once the database exists; the second check inside the
         * lock stops two threads from both building it. The application context keeps the cached
         * instance from holding an activity.
         */
        fun getInstance(context: Context): LoveToolDatabase = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, LoveToolDatabase::class.java, "love_tool.db")
                .build().also { instance = it }
        }
    }
}
