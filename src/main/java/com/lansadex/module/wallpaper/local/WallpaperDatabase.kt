/*
 * Bundled wallpaper catalogue with a static table and a live table, opened lazily from the
 * wallpaper.db asset. The DAO methods block, so callers such as WallpaperModel run them on a
 * background dispatcher.
 */
package com.lansadex.module.wallpaper.local

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lansadex.lib_base.app.BaseApplication

@Dao
interface WallpaperDao {
    /**
     * Categories follow the order of their first row. If ids 1 to 3 are A and id 4 is B, the
     * result is A, B.
     */
    @Query("SELECT classify FROM wallpaper GROUP BY classify ORDER BY MIN(id)")
    fun getAllClassify(): List<String>

    @Query("SELECT classify FROM wallpaper_live GROUP BY classify ORDER BY MIN(id)")
    fun getLiveAllClassify(): List<String>

    /**
     * SQLite treats a negative LIMIT as no limit, which is what the count default of -1 relies on.
     */
    @Query("SELECT * FROM wallpaper WHERE classify = :classify ORDER BY id LIMIT :count")
    fun getDataByClassify(classify: String, count: Int): List<WallpaperEntity>

    @Query("SELECT * FROM wallpaper_live WHERE classify = :classify ORDER BY id LIMIT :count")
    fun getLiveDataByClassify(classify: String, count: Int): List<WallpaperLiveEntity>
}

@Database(entities = [WallpaperEntity::class, WallpaperLiveEntity::class], version = 1, exportSchema = false)
abstract class WallpaperDatabase : RoomDatabase() {
    abstract fun dao(): WallpaperDao

    companion object {
        /**
         * BaseApplication.application must be set before first access, or the !! throws.
         */
        val instance by lazy {
            Room.databaseBuilder(BaseApplication.application!!, WallpaperDatabase::class.java, "wallpaper.db")
                .createFromAsset("wallpaper.db").build()
        }
    }
}
