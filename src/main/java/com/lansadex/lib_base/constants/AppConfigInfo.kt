/*
 * Compile-time constants shared across modules; changing one needs a rebuild.
 */
package com.lansadex.lib_base.constants

object AppConfigInfo {
    /** Release channel; "YYB" hides some wallpaper categories. */
    const val CHANNEL = "official"
}
