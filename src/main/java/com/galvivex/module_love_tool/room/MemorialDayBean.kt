package com.galvivex.module_love_tool.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/** dataLong is the picked day in epoch milliseconds. */
@Entity("memorial_day")
data class MemorialDayBean(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val memorialDay: String,
    val date: String,
    val dataLong: Long
)
