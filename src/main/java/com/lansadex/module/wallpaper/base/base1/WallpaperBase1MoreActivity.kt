/*
 * Shows up to 60 wallpapers for one classify title, taken from one third of the list that
 * WallpaperModel.getDataByClassify returns. The title and the third arrive as intent extras from
 * WallpaperBase1Page. The third is chosen by matching MORE_TYPE against
 * WallpaperBase1Page.moreType, so both screens split the list the same way. The adapter is
 * attached and its click handler set only when the data callback runs.
 */
package com.lansadex.module.wallpaper.base.base1

import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.ActivityWallpaperBase1MoreBinding
import com.lansadex.module.wallpaper.local.WallpaperEntity

/**
 * @Description WallpaperBase1MoreActivity更多布局
 */
class WallpaperBase1MoreActivity :
    BaseActivity<WallpaperModel, ActivityWallpaperBase1MoreBinding>(
        ActivityWallpaperBase1MoreBinding::inflate, WallpaperModel::class.java
    ) {

    companion object {
        const val MORE_TYPE = "more_type"
    }

    private val wallpaperAdapter by lazy { WallpaperBase1Adapter() }
    private lateinit var wallpapers: List<WallpaperEntity>
    /**
     * Empty when the extra is missing, and then no branch below matches.
     */
    private var moreType = ""

    override fun initView() {
        setRootStatusBarPadding()
        moreType = intent.getStringExtra(MORE_TYPE) ?: ""
        intent.getStringExtra(WallpaperBase1Page.STATIC_TITLE)?.let {
            binding.tb.title = it
            model.getDataByClassify(it) {
                wallpapers = it
                // Integer division sets the bounds. With 100 items the thirds are 0–33, 33–66 and
                // 66–100, and take caps each at 60. If moreType matches no label, the adapter gets
                // no new data.
                if (moreType == WallpaperBase1Page.moreType[0]) {
                    wallpaperAdapter.setNewData(
                        wallpapers.subList(
                            0,
                            wallpapers.size / 3
                        ).take(60)
                    )
                } else if (moreType == WallpaperBase1Page.moreType[1]) {
                    wallpaperAdapter.setNewData(
                        wallpapers.subList(
                            wallpapers.size / 3,
                            2 * wallpapers.size / 3
                        ).take(60)
                    )
                } else if (moreType == WallpaperBase1Page.moreType[2]) {
                    wallpaperAdapter.setNewData(
                        wallpapers.subList(
                            2 * wallpapers.size / 3,
                            wallpapers.size
                        ).take(60)
                    )
                }
                // This runs inside the callback, so with no STATIC_TITLE extra the list is never
                // attached.
                initAdapter()
            }
        }
    }

    private fun initAdapter() {
        binding.rvWallpaper.apply { adapter = wallpaperAdapter }
        wallpaperAdapter.setOnClickListener { WallpaperInfoActivity.start(this, it) }
    }
}
