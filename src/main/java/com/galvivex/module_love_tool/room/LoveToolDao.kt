/*
 * Room upserts: a row with a known id is updated, otherwise inserted.
 */
package com.galvivex.module_love_tool.room

import androidx.room.Dao
import androidx.room.Upsert

@Dao
interface LoveToolDao {
    @Upsert
    suspend fun saveDiary(diary: DiaryBean)

    @Upsert
    suspend fun saveMemorialDay(md: MemorialDayBean)
}
