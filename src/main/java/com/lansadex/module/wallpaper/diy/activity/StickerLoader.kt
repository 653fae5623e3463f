/*
 * Helpers for the sticker picker of DIYWallpaperActivity. They reach into its stickerAdapter and
 * its binding.
 */
package com.lansadex.module.wallpaper.diy.activity

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lansadex.lib_base.widget.sticker.DrawableSticker
import com.lansadex.module.wallpaper.diy.data.StickerDatabase
import com.lansadex.module.wallpaper.diy.data.StickerEntity

/** Fills list with the stickers on offer and shows them. */
internal suspend fun loadStickers(list: ArrayList<StickerEntity>, db: StickerDatabase, activity: DIYWallpaperActivity) {
    // Appends without clearing, so a list that already holds stickers shows them twice.
    list.addAll(db.dao.getAll())
    activity.stickerAdapter.setNewData(list)
}

/** Fetches the sticker's image and puts it in the middle of the canvas. */
internal fun loadSticker(entity: StickerEntity, activity: DIYWallpaperActivity) {
    // The address is STICKER_URL followed by the stored file name, the same address StickerAdapter
    // shows.
    Glide.with(activity).load(DIYWallpaperActivity.STICKER_URL + entity.name).into(object : CustomTarget<Drawable>() {
        // Position 1 has bit 2 clear, so the sticker is centred vertically as well as
        // horizontally.
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
            activity.binding.stickerView.addSticker(DrawableSticker(resource), 1)

        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}
