/*
 * Shows the wallpapers of one category, named by the "title" argument, in a list whose rows show a
 * random download count and a Glide-loaded thumbnail. Before loading, the thumbnail path is
 * decrypted, its backslashes become slashes, and it is resolved by WallpaperUtils. The "more" flag
 * picks the request: the full category capped at 60 items, or a call with 6. A tapped row opens
 * WallpaperInfoActivity.
 */
package com.lansadex.module.wallpaper.base.base3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase2PageBinding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase3FullBinding
import com.lansadex.module.wallpaper.local.WallpaperEntity

class WallpaperBase3Page :
    BaseFragment<WallpaperModel, FragmentWallpaperBase2PageBinding>(
        FragmentWallpaperBase2PageBinding::inflate,
        WallpaperModel::class.java
    ) {

    override fun initView() {
        // The adapter is local to initView, so each created view gets a fresh one; Glide is bound
        // to this page's lifecycle.
        val adapter = object : BindingRvAdapter<WallpaperEntity, ItemWallpaperBase3FullBinding>() {
            override fun onBind(holder: BaseBindingHolder<ItemWallpaperBase3FullBinding>, item: WallpaperEntity) {
                val binding = holder.binding
                binding.apply {
                    // Redrawn from 2500..4000 on every bind, not read from the item.
                    tvDownloadNumber.text = "${(2500..4000).random()}人下载"
                }
                // 路径转换
                WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt()
                    .replace("\\", "/")) { Glide.with(this@WallpaperBase3Page).load(it).into(binding.imgWallpaper) }
            }

            override fun getItemBinding(parent: ViewGroup): ItemWallpaperBase3FullBinding {
                return ItemWallpaperBase3FullBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }

        // 适配器
        adapter.setOnClickListener {
            WallpaperInfoActivity.start(requireContext(), it)
        }

        // The layout's root view is the list itself, so the adapter goes directly on it.
        binding.root.adapter = adapter

        // requireArguments throws if no bundle was set; a missing title falls back to 动漫 and a
        // missing more flag to false.
        val classify = requireArguments().getString("title", "动漫")
        val more = requireArguments().getBoolean("more", false)
        if (more) {
            // 更多页面
            model.getDataByClassify(classify) {
                // No limit is passed here; take(60) keeps at most the first 60 results, or fewer
                // if the category is smaller.
                adapter.setNewData(it.take(60))
            }
        } else {
            // 非更多页面
            model.getDataByClassify(classify, 6) {
                adapter.setNewData(it)
            }
        }
    }

}
