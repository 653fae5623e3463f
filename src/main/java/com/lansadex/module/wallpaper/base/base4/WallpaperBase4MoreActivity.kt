/*
 * Shows one 40-item slice of a category's wallpapers. It is opened from the featured row of
 * WallpaperBase4Fragment with title, classify and pos extras, and a click opens
 * WallpaperInfoActivity.
 */
package com.lansadex.module.wallpaper.base.base4

import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperActivityWallpaperBase4MoreBinding

/**
 * 更多
 */
class WallpaperBase4MoreActivity :
    BaseActivity<WallpaperModel, ModuleWallpaperActivityWallpaperBase4MoreBinding>(
        ModuleWallpaperActivityWallpaperBase4MoreBinding::inflate,
        WallpaperModel::class.java
    ) {
    override fun initView() {
        setRootStatusBarPadding()
        val adapter = WallpaperBase4Adapter()
        adapter.setOnClickListener {
            WallpaperInfoActivity.start(this, it)
        }
        binding.rv.adapter = adapter

        val title = intent.getStringExtra("title") ?: "动漫"
        // classify only labels the title bar; title and pos pick the data.
        val classify = intent.getStringExtra("classify") ?: "热门"
        val pos = intent.getIntExtra("pos", 0)
        binding.titleBar.title = classify

        // The slice runs from pos*OFFSET inclusive to pos*OFFSET+OFFSET exclusive, so pos 1 gives
        // entries 40..79. subList throws if the list is shorter than the end bound.
        model.getDataByClassify(title) {
            adapter.setNewData(
                it.subList(pos * WallpaperBase4Fragment.OFFSET, pos * WallpaperBase4Fragment.OFFSET + WallpaperBase4Fragment.OFFSET)
            )
        }

    }
}
