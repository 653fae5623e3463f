/*
 * Room access to the custom_wallpaper table: suspend insert and delete, plus a Flow that emits the
 * whole list again whenever the table changes.
 */
package com.lansadex.module.wallpaper.diy.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomWallpaperDao {
    @Insert
    suspend fun add(entity: CustomWallpaperEntity)

    /**
     * Delete matches on the primary key, so the entity needs the id Room assigned.
     */
    @Delete
    suspend fun delete(entity: CustomWallpaperEntity)

    /** Newest first. */
    @Query("SELECT * FROM custom_wallpaper ORDER BY id DESC")
    fun flowAll(): Flow<List<CustomWallpaperEntity>>
}
