/*
 * Holds the weather and mood icon drawable ids read from two typed-array resources; both lists
 * start empty until initMoodRes runs.
 */
package com.galvivex.module_love_tool.model

import android.content.Context
import com.galvivex.module_love_tool.R
import com.lansadex.lib_base.app.BaseViewModel

class CreateDiaryActivityVM : BaseViewModel() {
    var weatherRes = listOf<Int>()
    var moodRes = listOf<Int>()

    fun initMoodRes(context: Context) {
        weatherRes = icons(context, R.array.love_tool_weather)
        moodRes = icons(context, R.array.love_tool_mood)
    }

    /**
     * Each entry resolves to its resource id, or 0 when it isn't a resource; the TypedArray is
     * recycled once the list is built.
     */
    private fun icons(context: Context, arrayId: Int): List<Int> {
        val array = context.resources.obtainTypedArray(arrayId)
        return List(array.length()) { array.getResourceId(it, 0) }.also { array.recycle() }
    }
}
