/*
 * Reads and writes strings in a private SharedPreferences file; BaseApplication.onCreate must have
 * run first, because the getter throws while application is null.
 */
package com.lansadex.lib_base.utils

import android.content.Context
import com.lansadex.lib_base.app.BaseApplication

object MMKVUtils {
    private val sp get() = BaseApplication.application!!.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    operator fun get(key: String, default: String): String = sp.getString(key, default)!!

    fun save(key: String, value: String) = sp.edit().putString(key, value).apply()
}
