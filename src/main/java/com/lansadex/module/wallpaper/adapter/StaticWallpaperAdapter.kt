/*
 * Binds each WallpaperEntity to an item_wallpaper row with a random download count. The thumbnail
 * path is decrypted and its slashes normalised, then resolved by WallpaperUtils.getImageUrl and
 * loaded by Glide in that callback.
 */
package com.lansadex.module.wallpaper.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBinding
import com.lansadex.module.wallpaper.local.WallpaperEntity

class StaticWallpaperAdapter : BaseRvAdapter<WallpaperEntity>() {
    override fun getLayoutId(): Int = R.layout.item_wallpaper

    override fun onBind(itemView: View, item: WallpaperEntity, position: Int) {
        val binding = ItemWallpaperBinding.bind(itemView)
        // Redrawn from 2500 to 4000 inclusive on each bind, so the count is not stable across
        // scrolling.
        binding.tvDownloadNumber.text = "${IntRange(2500, 4000).random()}下载"
        // A null thumbUrl throws here through !!.
        WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt().replace("\\", "/")) {
            Glide.with(itemView).load(it).into(binding.ivWallpaper)
        }
    }
}
