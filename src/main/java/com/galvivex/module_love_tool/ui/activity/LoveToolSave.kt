/*
 * Suspend helpers that write a diary or a memorial day, then toast and close the calling screen.
 */
package com.galvivex.module_love_tool.ui.activity

import com.galvivex.module_love_tool.room.DiaryBean
import com.galvivex.module_love_tool.room.LoveToolDatabase
import com.galvivex.module_love_tool.room.MemorialDayBean
import com.google.gson.Gson

/** Stores the diary from the screen's fields (an edited one keeps its id), then closes the screen. */
suspend fun saveDiaryContent(context: CreateDiaryActivity) = with(context) {
    // With no DIARY extra, the JSON is null, Gson returns null and id stays null, so Room
    // generates a new row; an edited diary's id makes the upsert replace it.
    val id = Gson().fromJson(intent.getStringExtra(CreateDiaryActivity.DIARY), DiaryBean::class.java)?.id
    LoveToolDatabase.getInstance(this).dao().saveDiary(DiaryBean(id, date, weather, mood, plans, diaryContent))
    showToast("保存成功")
    finish()
}

/**
 * Toast and finish run only after the write returns, so a failing write leaves the screen open.
 */
suspend fun saveMemorialDay(md: MemorialDayBean, context: CreateMemorialDayActivity) {
    LoveToolDatabase.getInstance(context).dao().saveMemorialDay(md)
    context.showToast("保存成功")
    context.finish()
}
