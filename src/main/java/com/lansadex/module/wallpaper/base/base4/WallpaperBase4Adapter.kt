/*
 * Binds WallpaperEntity rows for the Base4 list screens, using view binding over the layout that
 * getLayoutId returns.
 */
package com.lansadex.module.wallpaper.base.base4

import android.view.View
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperBase4ItemWallpaperBinding
import com.lansadex.module.wallpaper.local.WallpaperEntity

class WallpaperBase4Adapter : BaseRvAdapter<WallpaperEntity>() {
    override fun onBind(itemView: View, item: WallpaperEntity, position: Int) {
        val binding = ModuleWallpaperBase4ItemWallpaperBinding.bind(itemView)
        // The count is a random number from 2500..4000, drawn again on each bind.
        binding.tvDownloadNumber.text = "${(2500..4000).random()}下载"
        // thumbUrl must be non-null. It is decrypted and its backslashes become forward slashes,
        // then Glide, scoped to the item view, loads the resolved URL.
        WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt().replace("\\", "/")
        ) {
            Glide.with(itemView).load(it).into(binding.itemImg)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.module_wallpaper_base4_item_wallpaper
    }

}
