/*
 * Previews the wallpapers of one classify title in three lists. Each list shows up to four items
 * from one third of the list that WallpaperModel.getDataByClassify returns. Each tvMore button
 * opens WallpaperBase1MoreActivity with the title and the matching moreType label. That activity
 * uses the label to pick the same third and show up to 60 of its items. The three adapters are
 * attached to rv1–rv3 only after data arrives, and item taps open WallpaperInfoActivity.
 */
package com.lansadex.module.wallpaper.base.base1

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase1PageBinding

class WallpaperBase1Page :
    BaseFragment<WallpaperModel, FragmentWallpaperBase1PageBinding>(
        FragmentWallpaperBase1PageBinding::inflate,
        WallpaperModel::class.java
    ) {

    companion object {
        const val STATIC_TITLE = "static_title"
        /**
         * The index order matters: labels 0, 1 and 2 select the first, middle and last third in
         * WallpaperBase1MoreActivity.
         */
        val moreType = listOf("热门推荐", "猜你喜欢", "近期上新")
    }

    private val wallpaperAdapter1 by lazy { WallpaperBase1Adapter() }
    private val wallpaperAdapter2 by lazy { WallpaperBase1Adapter() }
    private val wallpaperAdapter3 by lazy { WallpaperBase1Adapter() }
    private var title = ""

    override fun initView() {
        arguments?.let {
            title = it.getString(STATIC_TITLE, "")
        }
        title.let {
            // An empty title skips loading and leaves the lists unattached. return@let exits only
            // this let, so the More buttons below are still wired and pass the empty title.
            if (it == "") {
                return@let
            } else {
                model.getDataByClassify(it) {
                    // With 10 items, 10/3 = 3 and 20/3 = 6, which gives thirds 0–3, 3–6 and 6–10.
                    // With 2 items the bounds are 0 and 1, so the first third is empty.
                    val subList1 = it.subList(0, it.size / 3)
                    val subList2 = it.subList(it.size / 3, it.size * 2 / 3)
                    val subList3 = it.subList(it.size * 2 / 3, it.size)

                    // This previews the first four items of each third, or all of a shorter third.
                    wallpaperAdapter1.setNewData(subList1.take(4))
                    wallpaperAdapter2.setNewData(subList2.take(4))
                    wallpaperAdapter3.setNewData(subList3.take(4))

                    initAdapter()
                }
            }
        }
        binding.tvMore1.setOnClickListener {
            goActivity(WallpaperBase1MoreActivity::class.java) {
                putExtra(STATIC_TITLE, title)
                putExtra(
                    WallpaperBase1MoreActivity.MORE_TYPE,
                    moreType[0]
                )
            }
        }
        binding.tvMore2.setOnClickListener {
            goActivity(WallpaperBase1MoreActivity::class.java) {
                putExtra(STATIC_TITLE, title)
                putExtra(
                    WallpaperBase1MoreActivity.MORE_TYPE,
                    moreType[1]
                )
            }
        }
        binding.tvMore3.setOnClickListener {
            goActivity(WallpaperBase1MoreActivity::class.java) {
                putExtra(STATIC_TITLE, title)
                putExtra(
                    WallpaperBase1MoreActivity.MORE_TYPE,
                    moreType[2]
                )
            }
        }
    }

    /**
     * Each list gets its own adapter with the same handler, which opens WallpaperInfoActivity with
     * the value the adapter's click callback supplies.
     */
    private fun initAdapter() {
        binding.rv1.apply { adapter = wallpaperAdapter1 }
        binding.rv2.apply { adapter = wallpaperAdapter2 }
        binding.rv3.apply { adapter = wallpaperAdapter3 }

        wallpaperAdapter1.setOnClickListener {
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
