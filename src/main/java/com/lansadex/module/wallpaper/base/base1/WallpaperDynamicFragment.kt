/*
 * Hosts the category tabs for this screen. When the model reports its category names, one
 * WallpaperDynamicPage is built for each name, the pages go into a ViewPager2, and a TabLayout is
 * attached to it. The same list feeds both the pages and the tab titles by position, so tab i and
 * page i always show the same category. Tab text colours are set once when each tab is made, and
 * the selection listener changes them after that.
 */
package com.lansadex.module.wallpaper.base.base1

import android.graphics.Color
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.constants.AppConfigInfo
import com.lansadex.lib_base.recycler.putData
import com.lansadex.lib_base.utils.StatusBarUtils
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.adapter.WallpaperViewPageAdapter
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperDynamicBinding
import com.lansadex.module.wallpaper.databinding.ItemTabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WallpaperDynamicFragment :
    BaseFragment<WallpaperModel, FragmentWallpaperDynamicBinding>(
        FragmentWallpaperDynamicBinding::inflate,
        WallpaperModel::class.java
    ) {
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the dark status-bar font is applied again each time this
        // fragment returns to the front.
        StatusBarUtils.initBar(this, StatusBarUtils.BarState(statusBarDarkFont = true))
    }

    override fun initView() {
        setRootStatusBarPadding()

        // This runs in the same initView call before the category request below.
        WallpaperUtils.init("https://wallpaper-config.example/android/config.json")

        model.getLiveAllClassify {
            // toMutableList makes a new list, so the removals below never change the list the
            // model passed in.
            val classifyList = it.toMutableList()
            // Some categories are hidden on the YYB channel
            if (AppConfigInfo.CHANNEL == "YYB") {
                // remove drops only the first equal entry, and it has no effect when that name is
                // absent.
                classifyList.remove("美女")
                classifyList.remove("明星")
            }
            initViewPage(classifyList)
        }


    }

    private fun initViewPage(wallpaperClassify: List<String>) {
        // Pages are built in list order, one for each category. Each page gets its name under
        // DYNAMIC_TITLE, which is the key WallpaperDynamicPage reads from its arguments.
        val fragmentList = wallpaperClassify.map {
            WallpaperDynamicPage().putData {
                putString(WallpaperDynamicPage.DYNAMIC_TITLE, it)
            }
        }
        // requireActivity throws if the fragment is no longer attached when the model callback
        // fires.
        binding.vp2.adapter = WallpaperViewPageAdapter(requireActivity(), fragmentList)
        // This keeps every page alive. With 5 categories the limit is 4, so pages 1 to 4 are built
        // next to page 0 and kept. ViewPager2 takes no limit below 1, which one category would give.
        binding.vp2.offscreenPageLimit = (wallpaperClassify.size - 1).coerceAtLeast(1)
        initTabLayout(wallpaperClassify)
    }

    private fun initTabLayout(titleList: List<String>) {
        // The mediator calls this block once for each page when it builds the tabs, and each tab
        // inflates its own view. Only position 0 starts white because it is the page shown first.
        TabLayoutMediator(binding.tlTitle, binding.vp2) { tab, position ->
            val tabBinding = ItemTabBinding.inflate(layoutInflater)
            tab.customView = tabBinding.root
            tabBinding.tvTitle.text = titleList[position]

            if (position == 0) {
                tabBinding.tvTitle.setTextColor(Color.parseColor("#ffffff"))
            }
        }.attach()

        // A selected tab turns opaque white, and an unselected tab turns white with alpha 0x99,
        // about 60%. bind reuses the custom view made above.
        binding.tlTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Nothing happens if the tab or its custom view is null.
                tab?.customView?.let {
                    ItemTabBinding.bind(it).tvTitle.setTextColor(Color.parseColor("#ffffff"))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    ItemTabBinding.bind(it).tvTitle.setTextColor(Color.parseColor("#99ffffff"))
                }
            }

            // Reselecting a tab leaves its colour unchanged.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }
}
