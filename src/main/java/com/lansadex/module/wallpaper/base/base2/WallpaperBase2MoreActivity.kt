/*
 * Shows the longer per-category wallpaper lists, static or live as chosen by the IS_STATIC extra.
 * initView reads that flag and asks the model for the matching category names. initPage then
 * builds one page per category with more=true, plus labelled tabs. A feed ad is loaded on every
 * resume and destroyed with the activity.
 */
package com.lansadex.module.wallpaper.base.base2

import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.ActivityWallpaperBase2MoreBinding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase2TabBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

/**
 * @desc: base2的壁纸更多Activity
 */
class WallpaperBase2MoreActivity :
    BaseActivity<WallpaperModel, ActivityWallpaperBase2MoreBinding>(
        binding = ActivityWallpaperBase2MoreBinding::inflate,
        vModelClazz = WallpaperModel::class.java
    ) {

    companion object {
        const val IS_STATIC = "is_static"
    }

    /**
     * Set in initView before any category load and read again by the page factory, so pages always
     * match the mode the categories came from.
     */
    private var isStatic = false

    override fun initView() {
        changeBarState {
            copy(
                navigationBarHidden = true
            )
        }

        setTopView(binding.titleBar)

        WallpaperBase2Adapter().apply {
            setOnClickListener {
                WallpaperInfoActivity.start(this@WallpaperBase2MoreActivity, it)
            }
        }

        // A missing extra means false, so the live categories load.
        isStatic = intent.getBooleanExtra(IS_STATIC, false)
        if (isStatic)
            model.getAllClassify { initPage(it) }
        else model.getLiveAllClassify { initPage(it) }
    }

    private fun initPage(list: List<String>) {
        // coerceAtLeast(1) covers an empty list, since ViewPager2 rejects 0 as an offscreen page
        // limit.
        binding.viewpager.offscreenPageLimit = list.size.coerceAtLeast(1)
        binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(this, list.size) { i ->
            if (isStatic) WallpaperBase2Page().putData {
                // more=true makes the page show up to 60 items instead of the short preview.
                putBoolean("more", true)
                putString("title", list[i])
            }
            else WallpaperLiveBase2Page().putData {
                putBoolean("more", true)
                putString("title", list[i])
            }
        }

        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            val tabBinding = ItemWallpaperBase2TabBinding.inflate(layoutInflater)
            tabBinding.root.text = list[position]
            tab.customView = tabBinding.root
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the ad into binding.ad each time the activity comes to the front.
        loadInformationFlowAd(binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad loaded by onResume when the activity ends.
        destroyInformationFlowAd()
    }


}
