/*
 * Lists one category's live wallpapers, chosen by the "title" and "more" fragment arguments. An
 * inline binding adapter fills each item and opens WallpaperInfoActivity on click, and the model's
 * callback then replaces the adapter's data.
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
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity

class WallpaperLiveBase3Page :
    BaseFragment<WallpaperModel, FragmentWallpaperBase2PageBinding>(
        FragmentWallpaperBase2PageBinding::inflate,
        WallpaperModel::class.java
    ) {
    override fun initView() {
        val adapter = object : BindingRvAdapter<WallpaperLiveEntity, ItemWallpaperBase3FullBinding>() {
            override fun onBind(holder: BaseBindingHolder<ItemWallpaperBase3FullBinding>, item: WallpaperLiveEntity) {
                // The count is drawn anew from 2500..4000 on every bind, so a rebound item can
                // show a different number.
                holder.binding.tvDownloadNumber.text = "${(2500..4000).random()}人下载"
                // This throws if thumbUrl is null. The decrypted path gets its backslashes turned
                // into forward slashes before WallpaperUtils resolves it, and Glide loads the
                // result tied to this fragment.
                WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt().replace("\\", "/")) {
                    Glide.with(this@WallpaperLiveBase3Page).load(it).into(holder.binding.imgWallpaper)
                }
            }

            override fun getItemBinding(parent: ViewGroup): ItemWallpaperBase3FullBinding {
                return ItemWallpaperBase3FullBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }.apply {
            setOnClickListener {
                WallpaperInfoActivity.start(requireContext(), it)
            }
        }
        binding.root.adapter = adapter

        val title = requireArguments().getString("title", "动漫")
        // A missing "more" reads as false. If it is set, the whole category is fetched and cut to
        // its first 60 entries. Otherwise 6 is passed to the model and the list it returns is
        // shown unchanged.
        if (requireArguments().getBoolean("more")) {
            model.getLiveDataByClassify(title) {
                adapter.setNewData(it.take(60))
            }
        }else{
            model.getLiveDataByClassify(title, 6) {
                adapter.setNewData(it)
            }
        }

    }

}
