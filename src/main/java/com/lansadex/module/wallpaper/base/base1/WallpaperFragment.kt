/*
 * Builds the same tab-and-pager screen as WallpaperDynamicFragment, but it gets its category names
 * from getAllClassify and builds one WallpaperBase1Page per name under STATIC_TITLE. The list is
 * used as given, with no channel filtering. The tab titles come from that same list by position.
 */
package com.lansadex.module.wallpaper.base.base1

import android.graphics.Color
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.putData
import com.lansadex.lib_base.utils.StatusBarUtils
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase1Binding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase1TabBinding
import com.google.android.material.tabs.TabLayoutMediator

class WallpaperFragment :
    BaseFragment<WallpaperModel, FragmentWallpaperBase1Binding>(
        FragmentWallpaperBase1Binding::inflate,
        WallpaperModel::class.java
    ) {
    override fun onResume() {
        super.onResume()
        StatusBarUtils.initBar(this, StatusBarUtils.BarState(statusBarDarkFont = true))
    }

    override fun initView() {
        setRootStatusBarPadding()
        model.getAllClassify {
            initViewPage(it)
        }
    }

    private fun initViewPage(wallpaperClassify: List<String>) {
        val fragmentList = wallpaperClassify.map {
            WallpaperBase1Page().putData {
                putString(WallpaperBase1Page.STATIC_TITLE, it)
            }
        }
        binding.vp2.adapter = WallpaperBase1ViewPageAdapter(requireActivity(), fragmentList)
        // Every page is kept alive, as in WallpaperDynamicFragment, and the limit never goes below
        // 1.
        binding.vp2.offscreenPageLimit = (wallpaperClassify.size - 1).coerceAtLeast(1)
        initTabLayout(wallpaperClassify)
    }

    private fun initTabLayout(titleList: List<String>) {
        // Only the first tab is set to white. No selection listener is added here, so the tab
        // colours stay as this block sets them.
        TabLayoutMediator(binding.tlTitle, binding.vp2) { tab, position ->
            val tabBinding = ItemWallpaperBase1TabBinding.inflate(layoutInflater)
            tab.customView = tabBinding.root
            tabBinding.tvTitle.text = titleList[position]

            if (position == 0) {
                tabBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
            }
        }.attach()
    }
}
