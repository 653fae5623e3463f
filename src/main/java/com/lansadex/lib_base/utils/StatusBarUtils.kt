/*
 * Turns a BarState into window colours and systemUiVisibility flags. initBar always clears the
 * status bar colour and lays content out full screen and stable, then adds flags for dark icons
 * and for the navigation bar. The Fragment overload only resolves the activity, so the fragment
 * must be attached.
 */
package com.lansadex.lib_base.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment

/** Screens draw under a transparent status bar; BarState picks icon colour and navigation bar. */
object StatusBarUtils {

    /**
     * Any of statusBarDarkFont, statusBarDarkMode or lightStatusBar asks for dark icons, and
     * lightStatusBarFontColor overrides all three. All default to false, which leaves light icons
     * and an untouched navigation bar.
     */
    data class BarState(
        val statusBarDarkFont: Boolean = false,
        val statusBarDarkMode: Boolean = false,
        val lightStatusBar: Boolean = false,
        val lightStatusBarFontColor: Boolean = false,
        val isTransparent: Boolean = false,
        val transparentNavigationBar: Boolean = false,
        val navigationBarHidden: Boolean = false,
    )

    fun initBar(fragment: Fragment, state: BarState) = initBar(fragment.requireActivity(), state)

    @Suppress("DEPRECATION")
    fun initBar(activity: Activity, state: BarState) = with(state) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Dark icons, unless a light font colour is asked for.
        if ((statusBarDarkFont || statusBarDarkMode || lightStatusBar) && !lightStatusBarFontColor)
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        /**
         * isTransparent alone only clears the navigation bar colour. transparentNavigationBar also
         * adds the layout flag, so content runs under the bar.
         */
        if (isTransparent || transparentNavigationBar) window.navigationBarColor = Color.TRANSPARENT
        if (transparentNavigationBar) flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        if (navigationBarHidden) flags = flags or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        /**
         * The assignment replaces any flags set earlier on the decor view rather than adding to
         * them.
         */
        window.decorView.systemUiVisibility = flags
    }
}
