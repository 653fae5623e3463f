/*
 * Binds each WallpaperLiveEntity to an item_wallpaper row. It shows a random download count and
 * loads the thumbnail: thumbUrl is decrypted, its backslashes become forward slashes,
 * WallpaperUtils.getImageUrl resolves it, and Glide loads the result.
 */
package com.lansadex.module.wallpaper.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBinding
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity

class DynamicWallpaperAdapter : BaseRvAdapter<WallpaperLiveEntity>() {
    override fun getLayoutId(): Int = R.layout.item_wallpaper

    override fun onBind(itemView: View, item: WallpaperLiveEntity, position: Int) {
        val binding = ItemWallpaperBinding.bind(itemView)
        // A new number from 2500 to 4000 inclusive is drawn on every bind, so a rebound row can
        // show a different count.
        binding.tvDownloadNumber.text = "${IntRange(2500, 4000).random()}下载"
        // thumbUrl must be non-null, or !! throws during binding.
        WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt().replace("\\", "/")) {
            Glide.with(itemView).load(it).into(binding.ivWallpaper)
        }
    }
}
