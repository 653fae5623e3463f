/*
 * Loads the love test list from the love_test.json asset on every call, with Gson parsing a JSON
 * array into LoveTestData. Each entry is Serializable, so it can be passed as an intent extra.
 */
package com.lansadex.module_lianaihuashu_lcoal

import com.google.gson.Gson
import com.lansadex.lib_base.app.BaseApplication
import java.io.Serializable

object LiaoBaRepository {
    data class LoveTestData(val title: String, val datetime: String, val description: String, val question: String, val options: String) : Serializable

    /**
     * Reads synchronously and needs BaseApplication.application to be set.
     */
    fun getLoveTestData(): List<LoveTestData> = BaseApplication.application!!.assets.open("love_test.json").reader()
        .use { Gson().fromJson(it, Array<LoveTestData>::class.java).toList() }
}
