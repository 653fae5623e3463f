/*
 * Shared base of the wallpaper screens. It hands the binding inflater and view model class
 * straight to BaseActivity and adds nothing.
 */
package com.lansadex.module.wallpaper

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel

abstract class BaseWallpaperActivity<VM : BaseViewModel, VB : ViewBinding>(
    binding: (LayoutInflater) -> VB,
    vModelClazz: Class<VM>
) : BaseActivity<VM, VB>(binding, vModelClazz)
