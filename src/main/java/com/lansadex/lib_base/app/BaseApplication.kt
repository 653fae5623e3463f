/*
 * Base application that publishes itself in a static field once created; the field stays null
 * until onCreate runs.
 */
package com.lansadex.lib_base.app

import android.app.Application

open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        @JvmField
        var application: BaseApplication? = null

        fun getApplication() = application
    }
}
