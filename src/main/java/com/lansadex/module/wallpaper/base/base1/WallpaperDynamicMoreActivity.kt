/*
 * Shows up to 32 wallpapers from one third of a category's list and is opened by the "more" links
 * in WallpaperDynamicPage. The category arrives under DYNAMIC_TITLE and the section under
 * MORE_TYPE. The section string is compared with WallpaperDynamicPage.moreType to decide which
 * third to show. Tapping a wallpaper opens WallpaperInfoActivity with that item.
 */
package com.lansadex.module.wallpaper.base.base1

import com.blankj.utilcode.util.LogUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.adapter.DynamicWallpaperAdapter
import com.lansadex.module.wallpaper.databinding.ActivityWallpaperDynamicMoreBinding
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity

class WallpaperDynamicMoreActivity :
    BaseActivity<WallpaperModel, ActivityWallpaperDynamicMoreBinding>(
        ActivityWallpaperDynamicMoreBinding::inflate,
        WallpaperModel::class.java
    ) {
    private val dynamicWallpaperAdapter by lazy { DynamicWallpaperAdapter() }
    /**
     * An empty or unknown value matches none of the three sections, so no data is set, but the
     * adapter is still attached.
     */
    private var moreType = ""
    private lateinit var wallpapers: List<WallpaperLiveEntity>

    companion object {
        const val MORE_TYPE = "more_type"
    }

    override fun initView() {
        setRootStatusBarPadding()
        moreType = intent.getStringExtra(MORE_TYPE) ?: ""
        val dynamicTitle = intent.getStringExtra(WallpaperDynamicPage.DYNAMIC_TITLE)

        // Without a title, nothing is loaded and the list never gets an adapter.
        if (dynamicTitle != null) {
            binding.tb.title = dynamicTitle
            model.getLiveDataByClassify(dynamicTitle) {
                LogUtils.e("test==", it.size)
                wallpapers = it
                // Each section shows its own third of the list
                if (moreType == WallpaperDynamicPage.moreType[0]) {
                    dynamicWallpaperAdapter.setNewData(
                        wallpapers.subList(
                            0,
                            wallpapers.size / 3
                        ).take(32)
                    )
                } else if (moreType == WallpaperDynamicPage.moreType[1]) {
                    dynamicWallpaperAdapter.setNewData(
                        wallpapers.subList(
                            wallpapers.size / 3,
                            wallpapers.size * 2 / 3
                        ).take(32)
                    )
                } else if (moreType == WallpaperDynamicPage.moreType[2]) {
                    dynamicWallpaperAdapter.setNewData(
                        wallpapers.subList(
                            wallpapers.size * 2 / 3,
                            wallpapers.size
                        ).take(32)
                    )
                }
                // The adapter is attached inside the callback, after its data is set.
                initAdapter()
            }
        }
    }

    private fun initAdapter() {
        binding.rvWallpaper.adapter = dynamicWallpaperAdapter
        dynamicWallpaperAdapter.setOnClickListener {
            // The tapped item is passed on as it is.
            WallpaperInfoActivity.start(this, it)
        }

    }
}
