/*
 * Binds WallpaperEntity items to the item_wallpaper_base1 layout that WallpaperBase1Page and
 * WallpaperBase1MoreActivity use. Each row gets a random download count, and its decrypted,
 * slash-normalised thumbUrl is resolved by WallpaperUtils.getImageUrl before Glide loads it.
 */
package com.lansadex.module.wallpaper.base.base1

import android.view.View
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase1Binding
import com.lansadex.module.wallpaper.local.WallpaperEntity

class WallpaperBase1Adapter : BaseRvAdapter<WallpaperEntity>() {
    override fun getLayoutId(): Int = R.layout.item_wallpaper_base1

    override fun onBind(itemView: View, item: WallpaperEntity, position: Int) {
        val binding = ItemWallpaperBase1Binding.bind(itemView)
        // A new value from 2500 to 4000 inclusive is drawn on each bind.
        binding.tvDownloadNumber.text = "${IntRange(2500, 4000).random()}下载"
        // thumbUrl must be non-null, or !! throws.
        WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt().replace("\\", "/")) {
            Glide.with(itemView).load(it).into(binding.ivWallpaper)
        }
    }
}
