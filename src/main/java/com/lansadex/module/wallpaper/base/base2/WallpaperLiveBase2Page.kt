/*
 * Lists the live wallpapers of one category named by the title argument. It shows a capped full
 * list when more is true and a short preview otherwise, and tapping an item opens
 * WallpaperInfoActivity.
 */
package com.lansadex.module.wallpaper.base.base2

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase2PageBinding

class WallpaperLiveBase2Page : BaseFragment<WallpaperModel, FragmentWallpaperBase2PageBinding>(
    binding = FragmentWallpaperBase2PageBinding::inflate,
    vModelClazz = WallpaperModel::class.java
) {

    override fun initView() {
        val adapter = WallpaperLiveBase2Adapter().apply {
            setOnClickListener {
                WallpaperInfoActivity.start(requireContext(), it)
            }
        }

        binding.root.setAdapter(adapter)

        val title = requireArguments().getString("title", "动漫")
        val more = requireArguments().getBoolean("more", false)

        if (more)
            model.getLiveDataByClassify(title) {
                // At most 60 items are shown, so 75 results show the first 60.
                adapter.setNewData(it.take(60))
            }
        else
            model.getLiveDataByClassify(title, 6) {
                // Preview mode passes 6 and shows the result uncapped.
                adapter.setNewData(it)
            }
    }

}
