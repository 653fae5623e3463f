/*
 * Builds the static wallpaper tab screen. Once the model delivers the category names, it creates
 * one preview page per category in a ViewPager2 and ties a tab strip to it, each tab labelled with
 * its category. The more link opens WallpaperBase2MoreActivity in static mode for the longer
 * lists.
 */
package com.lansadex.module.wallpaper.base.base2

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase2Binding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase2TabBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * @desc: base2的静态壁纸默认相册
 */
class WallpaperBase2Fragment : BaseFragment<WallpaperModel, FragmentWallpaperBase2Binding>(
    binding = FragmentWallpaperBase2Binding::inflate,
    vModelClazz = WallpaperModel::class.java
) {

    override fun initView() {
        setRootStatusBarPadding()

        // IS_STATIC true makes the activity load static categories and WallpaperBase2Page pages.
        binding.tvMore.setOnClickListener {
            goActivity(WallpaperBase2MoreActivity::class.java) {
                putExtra(WallpaperBase2MoreActivity.IS_STATIC, true)
            }
        }

        // The page limit equals the category count (at least 1), so every page stays alive and
        // switching tabs never rebuilds one. Pages get more=false, the short preview.
        model.getAllClassify { list ->
            binding.viewpager.offscreenPageLimit = list.size.coerceAtLeast(1)
            // Page i gets list[i] as its title, which the page uses as the category it queries.
            binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(this, list.size) { i ->
                WallpaperBase2Page().putData {
                    putBoolean("more", false)
                    putString("title", list[i])
                }
            }

            // attach() needs the adapter set above, and tab labels come from the same list, so
            // tabs and pages line up by position.
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                val tabBinding = ItemWallpaperBase2TabBinding.inflate(layoutInflater)
                tabBinding.root.text = list[position]
                tab.customView = tabBinding.root
            }.attach()
        }
    }

}
