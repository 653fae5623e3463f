/*
 * Lists the stored custom wallpapers, with Glide loading each thumbnail from the entity's file
 * path. Tapping an item serialises that entity to JSON and opens DetailCustomWallpaperActivity
 * with it. initView applies the status bar padding and then sets up the adapter, which asks the
 * view model for all entries and replaces the list with them.
 */
package com.lansadex.module.wallpaper.diy.activity

import com.bumptech.glide.Glide
import com.blankj.utilcode.util.GsonUtils
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.databinding.ItemDiyWallaperBinding
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperActivityMoreCustomWallpaperBinding
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperEntity
import com.lansadex.module.wallpaper.diy.model.DIYWallpaperVM

class MoreCustomWallpaperActivity : BaseActivity<DIYWallpaperVM, ModuleWallpaperActivityMoreCustomWallpaperBinding>(
    ModuleWallpaperActivityMoreCustomWallpaperBinding::inflate,
    DIYWallpaperVM::class.java
) {

    /**
     * Built lazily, so it is created on first use inside initAdapter.
     */
    private val adapter by lazy {
        AdapterUtils.createBindingAdapter<CustomWallpaperEntity, ItemDiyWallaperBinding> { holder, data ->
            Glide.with(this@MoreCustomWallpaperActivity).load(data.path).into(holder.binding.ivImg)
        }
    }

    override fun initView() {
        // 设置 padding
        setRootStatusBarPadding()
        initAdapter()
    }


    private fun initAdapter() {
        adapter.setEmptyView(R.layout.empty_diy_wallpaper)
        binding.rvDiy.adapter = adapter
        adapter.setOnClickListener {
            goActivity(DetailCustomWallpaperActivity::class.java) {
                // The detail screen parses this string back with GsonUtils.fromJson, so both sides
                // must agree on the entity's fields.
                putExtra(DetailCustomWallpaperActivity.CUSTOM_WALLPAPER, GsonUtils.toJson(it))
            }
        }
        model.getAllCustomWallpaper {
            adapter.setNewData(it)
        }
    }
}
