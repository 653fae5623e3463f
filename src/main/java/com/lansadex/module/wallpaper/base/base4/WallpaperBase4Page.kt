/*
 * Lists one category's wallpapers for a tab of WallpaperBase4Fragment, using WallpaperBase4Adapter
 * and opening WallpaperInfoActivity on click.
 */
package com.lansadex.module.wallpaper.base.base4

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase2PageBinding

/**
 * 壁纸主页Base4分类页
 */
class WallpaperBase4Page :
    BaseFragment<WallpaperModel, FragmentWallpaperBase2PageBinding>(
        FragmentWallpaperBase2PageBinding::inflate,
        WallpaperModel::class.java
    ) {
    override fun initView() {
        val adapter = WallpaperBase4Adapter()
        adapter.setOnClickListener {
            WallpaperInfoActivity.start(requireContext(), it)
        }
        binding.root.adapter = adapter

        val title = requireArguments().getString("title", "动漫")
        // The tabs of WallpaperBase4Fragment pass "more" as false, so they ask the model with 30.
        // With "more" true, the full category is cut to its first 60 entries.
        if (requireArguments().getBoolean("more")) {
            model.getDataByClassify(title) {
                adapter.setNewData(it.take(60))
            }
        } else {
            model.getDataByClassify(title, 30) {
                adapter.setNewData(it)
            }
        }

    }

}
