package com.lansadex.module.wallpaper.base.base3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lansadex.module.wallpaper.databinding.ActivityWallpaperBase3MoreBinding
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase2PageBinding
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase3Binding

object WallpaperBase3FragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWallpaperBase3Binding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
        FragmentWallpaperBase3Binding.inflate(inflater, parent, attach)
}

object WallpaperBase3PageInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWallpaperBase2PageBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
        FragmentWallpaperBase2PageBinding.inflate(inflater, parent, attach)
}

object WallpaperBase3MoreActivityInflater : (LayoutInflater) -> ActivityWallpaperBase3MoreBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityWallpaperBase3MoreBinding.inflate(inflater)
}
