/*
 * Shows one category in three rows. Each row previews one third of the category's wallpapers and
 * has a "more" link that opens WallpaperDynamicMoreActivity for that third. The category name
 * comes from the DYNAMIC_TITLE argument set by WallpaperDynamicFragment. Each row sends its
 * matching moreType string, and both screens split the list with the same index arithmetic, so a
 * preview row is the start of the list its more screen shows.
 */
package com.lansadex.module.wallpaper.base.base1

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.adapter.DynamicWallpaperAdapter
import com.lansadex.module.wallpaper.databinding.FragmentWallapperDynamicPageBinding

class WallpaperDynamicPage :
    BaseFragment<WallpaperModel, FragmentWallapperDynamicPageBinding>(
        FragmentWallapperDynamicPageBinding::inflate,
        WallpaperModel::class.java
    ) {
    /**
     * There is one adapter per row, bound to rv1, rv2 and rv3 in that order.
     */
    private val wallpaperAdapter1 by lazy { DynamicWallpaperAdapter() }
    private val wallpaperAdapter2 by lazy { DynamicWallpaperAdapter() }
    private val wallpaperAdapter3 by lazy { DynamicWallpaperAdapter() }
    private var title = ""


    companion object {
        const val DYNAMIC_TITLE = "dynamic_title"

        /**
         * The order matters: moreType[i] names row i+1 here and selects the same third in
         * WallpaperDynamicMoreActivity.
         */
        val moreType = listOf("热门推荐", "猜你喜欢", "近期上新")
    }

    override fun initView() {
        arguments?.let {
            // A missing key gives "", which skips loading, but the more links below still send
            // that empty title.
            title = it.getString(DYNAMIC_TITLE, "")

            if (title != "") {

                model.getLiveDataByClassify(title) { wallpapers ->
                    // Split into three sections, one per row
                    val wallpapers1 = wallpapers.subList(0, wallpapers.size / 3)
                    val wallpapers2 =
                        wallpapers.subList(wallpapers.size / 3, wallpapers.size * 2 / 3)
                    val wallpapers3 = wallpapers.subList(wallpapers.size * 2 / 3, wallpapers.size)
                    wallpaperAdapter1.setNewData(wallpapers1.take(4))
                    wallpaperAdapter2.setNewData(wallpapers2.take(4))
                    wallpaperAdapter3.setNewData(wallpapers3.take(4))

                    // The adapters are attached only after all three rows have their data.
                    initAdapter()
                }
            }

        }

        // title is read when the link is clicked, so it sends whatever value initView stored.
        binding.tvMore1.setOnClickListener {
            goActivity(WallpaperDynamicMoreActivity::class.java) {
                putExtra(WallpaperDynamicPage.DYNAMIC_TITLE, title)
                putExtra(WallpaperDynamicMoreActivity.MORE_TYPE, moreType[0])
            }
        }

        binding.tvMore2.setOnClickListener {
            goActivity(WallpaperDynamicMoreActivity::class.java) {
                putExtra(WallpaperDynamicPage.DYNAMIC_TITLE, title)
                putExtra(WallpaperDynamicMoreActivity.MORE_TYPE, moreType[1])
            }
        }

        binding.tvMore3.setOnClickListener {
            goActivity(WallpaperDynamicMoreActivity::class.java) {
                putExtra(WallpaperDynamicPage.DYNAMIC_TITLE, title)
                putExtra(WallpaperDynamicMoreActivity.MORE_TYPE, moreType[2])
            }
        }
    }

    private fun initAdapter() {
        binding.rv1.adapter = wallpaperAdapter1
        binding.rv2.adapter = wallpaperAdapter2
        binding.rv3.adapter = wallpaperAdapter3

        wallpaperAdapter1.setOnClickListener {
            // requireContext throws if the fragment is detached when the click arrives.
            WallpaperInfoActivity.start(requireContext(), it)
        }

        wallpaperAdapter2.setOnClickListener {
            WallpaperInfoActivity.start(requireContext(), it)
        }

        wallpaperAdapter3.setOnClickListener {
            WallpaperInfoActivity.start(requireContext(), it)
        }
    }
}
