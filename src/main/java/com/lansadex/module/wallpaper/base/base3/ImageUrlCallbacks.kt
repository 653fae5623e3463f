package com.lansadex.module.wallpaper.base.base3

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase3Binding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase3FullBinding

class DynamicImageUrlCallback(private val fragment: Fragment, private val binding: ItemWallpaperBase3Binding) :
    WallpaperUtils.ImageUrlCallback {
    override fun onUrlReady(url: String) {
        Glide.with(fragment).load(url).into(binding.imgWallpaper)
    }
}

class StaticImageUrlCallback(private val fragment: Fragment, private val binding: ItemWallpaperBase3Binding) :
    WallpaperUtils.ImageUrlCallback {
    override fun onUrlReady(url: String) {
        Glide.with(fragment).load(url).into(binding.imgWallpaper)
    }
}

class PageImageUrlCallback(private val fragment: Fragment, private val binding: ItemWallpaperBase3FullBinding) :
    WallpaperUtils.ImageUrlCallback {
    override fun onUrlReady(url: String) {
        Glide.with(fragment).load(url).into(binding.imgWallpaper)
    }
}
