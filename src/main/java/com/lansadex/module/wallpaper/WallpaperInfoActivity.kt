/*
 * Reads the entity passed by start, decodes its stored paths, resolves them through
 * WallpaperUtils.getImageUrl, and keeps the address the buttons use in url. A static wallpaper
 * uses its full image both for display and for save or share. A live one displays its thumbnail
 * while url holds the video. Buttons read url when tapped, so a tap before the lookup's callback
 * has run sees it still unset.
 */
package com.lansadex.module.wallpaper

import android.content.Context
import android.content.Intent
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.databinding.ActivityWallpaperInfoBinding
import com.lansadex.module.wallpaper.local.WallpaperEntity
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity
import kotlinx.coroutines.launch
import java.io.Serializable

/** Shows one static or live wallpaper with save, share and set. */
class WallpaperInfoActivity : BaseWallpaperActivity<WallpaperModel, ActivityWallpaperInfoBinding>(
    ActivityWallpaperInfoBinding::inflate, WallpaperModel::class.java
) {
    /**
     * Set asynchronously by the getImageUrl callbacks.
     */
    private var url = ""

    /**
     * Throws on a null path. Backslashes become forward slashes after decoding.
     */
    private fun path(p: String?) = p!!.decrypt().replace("\\", "/")

    override fun initView() {
        setTopView(binding.back)
        binding.back.setOnClickListener { finish() }
        // Any other extra, or none, leaves only the back button working.
        when (val entity = intent.getSerializableExtra(ENTITY)) {
            is WallpaperEntity -> {
                WallpaperUtils.getImageUrl(path(entity.url)) {
                    url = it
                    Glide.with(this).load(it).into(binding.img)
                }
                binding.save.setOnClickListener { lifecycleScope.launch { WallpaperUtils.saveImg(this@WallpaperInfoActivity, url) } }
                binding.share.setOnClickListener { lifecycleScope.launch { WallpaperUtils.shareImg(this@WallpaperInfoActivity, url) } }
                // Uses the bitmap already on screen, so nothing happens until the image has
                // loaded.
                binding.setup.setOnClickListener { binding.img.drawable?.let { WallpaperUtils.setupWallpaper(this, it.toBitmap()) } }
            }
            is WallpaperLiveEntity -> {
                WallpaperUtils.getImageUrl(path(entity.thumbUrl)) { Glide.with(this).load(it).into(binding.img) }
                WallpaperUtils.getImageUrl(path(entity.videoUrl)) { url = it }
                binding.save.setOnClickListener { lifecycleScope.launch { WallpaperUtils.saveVideo(this@WallpaperInfoActivity, url) } }
                binding.share.setOnClickListener { lifecycleScope.launch { WallpaperUtils.shareVideo(this@WallpaperInfoActivity, url) } }
                binding.setup.setOnClickListener {
                    // Calls downloadLiveWallpaper first and then starts the intent returned by
                    // setupLiveWallpaper, both inside the lifecycle scope.
                    lifecycleScope.launch {
                        WallpaperUtils.downloadLiveWallpaper(url)
                        startActivity(WallpaperUtils.setupLiveWallpaper(this@WallpaperInfoActivity))
                    }
                }
            }
        }
    }

    companion object {
        private const val ENTITY = "entity"

        /**
         * The entity travels as a Serializable extra, and both entity types implement
         * Serializable.
         */
        fun start(context: Context, entity: Serializable) =
            context.startActivity(Intent(context, WallpaperInfoActivity::class.java).putExtra(ENTITY, entity))
    }
}
