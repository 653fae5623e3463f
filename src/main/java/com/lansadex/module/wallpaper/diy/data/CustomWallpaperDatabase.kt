/*
 * Room database for the custom wallpaper table, exposing one lazily built instance whose dao the
 * view model uses.
 */
package com.lansadex.module.wallpaper.diy.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lansadex.lib_base.app.BaseApplication

@Database(entities = [CustomWallpaperEntity::class], version = 1, exportSchema = false)
abstract class CustomWallpaperDatabase : RoomDatabase(){

    abstract val dao: CustomWallpaperDao

    companion object{

        /**
         * The first access builds the database, so BaseApplication.application must be set by then
         * or the !! throws.
         */
        val instance by lazy {
            synchronized(this){
                Room.databaseBuilder(
                    BaseApplication.application!!,
                    CustomWallpaperDatabase::class.java,
                    "custom_wallpaper.db"
                ).build()
            }
        }
    }
}
