/*
 * Shows static wallpaper thumbnails in a list: each bind turns the item's thumbUrl into a loadable
 * URL and lets Glide draw it into the cell image.
 */
package com.lansadex.module.wallpaper.base.base2

import android.view.View

import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase2Binding
import com.lansadex.module.wallpaper.local.WallpaperEntity

/**
 * @desc: base2的静态壁纸默认相册
 */
class WallpaperBase2Adapter : BaseRvAdapter<WallpaperEntity>() {

    override fun getLayoutId(): Int {
        return R.layout.item_wallpaper_base2
    }

    override fun onBind(itemView: View, item: WallpaperEntity, position: Int) {
        val binding = ItemWallpaperBase2Binding.bind(itemView)

        // thumbUrl must be non-null or !! throws. After decrypt(), backslashes become slashes, so
        // a\b.jpg becomes a/b.jpg, and the final URL arrives through the callback.
        WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt().replace("\\", "/")) { url ->
            Glide.with(itemView)
                .load(url)
                .into(binding.itemImg)
        }
    }

}
