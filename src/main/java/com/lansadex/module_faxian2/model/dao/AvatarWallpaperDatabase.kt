/*
 * Room database over the avatar and wallpaper table, opened lazily as one shared instance and
 * seeded from a bundled asset database.
 */
package com.lansadex.module_faxian2.model.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.module_faxian2.model.entity.AvatarWallpaperEntity

@Database(entities = [AvatarWallpaperEntity::class], version = 8, exportSchema = false)
abstract class AvatarWallpaperDatabase: RoomDatabase() {

    abstract fun dao(): AvatarWallpaperDao

    companion object {
        @Volatile
        private var instance: AvatarWallpaperDatabase? = null

        fun getInstance(): AvatarWallpaperDatabase {
            return instance ?: synchronized(this) {
                // The second null check under the lock keeps racing threads to one instance, and
                // BaseApplication.application must already be set or the !! throws.
                instance ?: Room.databaseBuilder(BaseApplication.application!!, AvatarWallpaperDatabase::class.java, "memeAndAvatar.db")
                    .createFromAsset("memeAndAvatar.db")
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
        }
    }

}
