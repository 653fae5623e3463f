package com.galvivex.module_love_tool.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/** weather and mood are icon indexes; plan holds the plans joined by commas. */
@Entity("diary")
data class DiaryBean(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val date: String,
    val weather: Int,
    val mood: Int,
    val plan: String,
    val diaryContent: String
)
