/*
 * Builds the live wallpaper tab screen. After the model returns the live category names, one
 * WallpaperLiveBase2Page preview per category goes into a ViewPager2, with a labelled tab for
 * each. The more link opens WallpaperBase2MoreActivity in live mode.
 */
package com.lansadex.module.wallpaper.base.base2

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperLiveBase2Binding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase2TabBinding
import com.google.android.material.tabs.TabLayoutMediator

class WallpaperLiveBase2Fragment : BaseFragment<WallpaperModel, FragmentWallpaperLiveBase2Binding>(
    binding = FragmentWallpaperLiveBase2Binding::inflate,
    vModelClazz = WallpaperModel::class.java
) {

    override fun initView() {
        setRootStatusBarPadding()

        binding.tvMore.setOnClickListener {
            // IS_STATIC false switches the activity to live categories and WallpaperLiveBase2Page
            // pages.
            goActivity(WallpaperBase2MoreActivity::class.java) {
                putExtra(WallpaperBase2MoreActivity.IS_STATIC, false)
            }
        }

        // The page limit equals the category count (at least 1), keeping every page alive. Pages
        // get more=false, the short preview.
        model.getLiveAllClassify { list ->
            binding.viewpager.offscreenPageLimit = list.size.coerceAtLeast(1)
            // Index i maps to list[i], passed as the title the page queries live data by.
            binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(this, list.size) { i ->
                WallpaperLiveBase2Page().putData {
                    putBoolean("more", false)
                    putString("title", list[i])
                }
            }

            // Tabs pair with pages by position, and attach() must follow the adapter assignment.
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                val tabBinding = ItemWallpaperBase2TabBinding.inflate(layoutInflater)
                tabBinding.root.text = list[position]
                tab.customView = tabBinding.root
            }.attach()
        }
    }
}
