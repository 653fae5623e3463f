/*
 * Lists every wallpaper category as a tab with a ViewPager2 page, showing either live or static
 * wallpapers depending on the IS_LIVE extra. The title is set first; the pager adapter and tabs
 * are built only inside the getAllClassify callback, once the category names are known. Each page
 * is a fragment that receives "more" = true and its category name. TabLayoutMediator then links
 * tab i to page i.
 */
package com.lansadex.module.wallpaper.base.base3

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.ActivityWallpaperBase3MoreBinding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase2TabBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 壁纸基础模式3更多页面
 */
class WallpaperBase3MoreActivity :
    BaseActivity<WallpaperModel, ActivityWallpaperBase3MoreBinding>(
        ActivityWallpaperBase3MoreBinding::inflate,
        WallpaperModel::class.java
    ) {

    /**
     * WallpaperBase3Fragment writes this key when opening the screen, so both sides must use this
     * constant.
     */
    companion object {
        /**
         * 是否为动态壁纸
         */
        const val IS_LIVE = "是否为动态"
    }

    /**
     * A missing IS_LIVE extra falls back to static wallpapers. Every category page is kept
     * off-screen; the limit is at least 1, as ViewPager2 takes no 0 for an empty category list.
     */
    override fun initView() {
        // 修改状态栏状态
        changeBarState { copy(isTransparent = true) }

        setTopView(binding.titleBar)

        // 获取数据
        val isLive = intent.getBooleanExtra(IS_LIVE, false)

        if (isLive) {
            // 动态壁纸
            binding.titleBar.setTitle("动态壁纸")
        } else {
            // 静态壁纸
            binding.titleBar.setTitle("静态壁纸")
        }

        // 设置标签适配器
        model.getAllClassify { classifyList ->
            // 设置预加载
            binding.viewpager.offscreenPageLimit = classifyList.size.coerceAtLeast(1)

            // 创建适配器
            binding.viewpager.adapter = if (isLive) {
                // 动态壁纸页面
                AdapterUtils.createViewPagerAdapter(this, classifyList.size) {
                    // Page i receives classifyList[i] as "title", so tab labels and page contents
                    // come from the same index.
                    WallpaperLiveBase3Page().putData {
                        putBoolean("more", true)
                        putString("title", classifyList[it])
                    }
                }
            } else {
                // 静态壁纸页面
                AdapterUtils.createViewPagerAdapter(this, classifyList.size) {
                    // WallpaperBase3Page reads these keys; with "more" true it loads the whole
                    // category and keeps at most 60 items.
                    WallpaperBase3Page().putData {
                        putBoolean("more", true)
                        putString("title", classifyList[it])
                    }
                }
            }

            // 设置中介者
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                val tabBinding = ItemWallpaperBase2TabBinding.inflate(layoutInflater)
                // The tab layout's root is a text view, so its text can be set directly to the
                // category name.
                tabBinding.root.text = classifyList[position]
                tab.customView = tabBinding.root
            }.attach()
        }
    }

}
