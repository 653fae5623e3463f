/*
 * Shows each sticker's image in its cell by loading STICKER_URL plus the entity name with Glide
 * into the item's root view, which must be an ImageView.
 */
package com.lansadex.module.wallpaper.diy.adapter

import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyItemStickerBinding
import com.lansadex.module.wallpaper.diy.activity.DIYWallpaperActivity
import com.lansadex.module.wallpaper.diy.data.StickerEntity

class StickerAdapter : BindingRvAdapter<StickerEntity, ModuleWallpaperDiyItemStickerBinding>() {
    override fun onBind(binding: ModuleWallpaperDiyItemStickerBinding, item: StickerEntity, position: Int) {
        // Glide ties the request to the root view and cancels the previous load when the cell is
        // rebound.
        Glide.with(binding.root).load(DIYWallpaperActivity.STICKER_URL + item.name).into(binding.root)
    }
}
