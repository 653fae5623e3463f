/*
 * Shows two wallpaper lists, live and static, each filled from WallpaperModel's 风景 category with 6
 * as the second argument, plus two "more" links. initView wires the adapters first and then the
 * link clicks. Each adapter is a lazy anonymous BindingRvAdapter that binds one shared row layout.
 * It decrypts and normalises the item's thumbnail path and resolves it through WallpaperUtils
 * before Glide loads it. Tapping a row opens WallpaperInfoActivity; tapping a link opens
 * WallpaperBase3MoreActivity.
 */
package com.lansadex.module.wallpaper.base.base3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module.wallpaper.WallpaperInfoActivity
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase3Binding
import com.lansadex.module.wallpaper.databinding.ItemWallpaperBase3Binding
import com.lansadex.module.wallpaper.local.WallpaperEntity
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity

/**
 * 壁纸基础模式3首页主页
 */
class WallpaperBase3Fragment :
    BaseFragment<WallpaperModel, FragmentWallpaperBase3Binding>(
        FragmentWallpaperBase3Binding::inflate,
        WallpaperModel::class.java
    ) {

    override fun initView() {
        setRootStatusBarPadding()

        // 适配器初始化
        initAdapter()

        binding.apply {
            // 动态更多
            tvMoreDynamic.setOnClickListener {
                // Both links open the same screen, and only the IS_LIVE boolean decides whether it
                // lists live (true) or static (false) wallpapers.
                goActivity(WallpaperBase3MoreActivity::class.java) {
                    putExtra(WallpaperBase3MoreActivity.IS_LIVE, true)
                }
            }

            // 静态更多
            tvMoreStatic.setOnClickListener {
                goActivity(WallpaperBase3MoreActivity::class.java) {
                    putExtra(WallpaperBase3MoreActivity.IS_LIVE, false)
                }
            }
        }
    }

    /**
     * 动态壁纸适配器
     */
    private val adapterDynamic by lazy {
        // Built on first access in initAdapter, so the binding already exists when it is attached;
        // Glide.with(this fragment) ties each image load to the fragment's lifecycle.
        object : BindingRvAdapter<WallpaperLiveEntity, ItemWallpaperBase3Binding>() {

            override fun onBind(
                holder: BaseBindingHolder<ItemWallpaperBase3Binding>,
                item: WallpaperLiveEntity
            ) {
                // thumbUrl must be non-null, or the !! throws during bind; the path goes through
                // decrypt, backslashes become forward slashes, and getImageUrl passes its result
                // to the callback that loads imgWallpaper.
                val binding = holder.binding
                binding.apply {
                    // The count is not taken from the item: it is drawn anew from 2500..4000
                    // inclusive on every bind, so a recycled row can show a different figure.
                    tvDownloadNumber.text = "${(2500..4000).random()}人下载"
                }
                // 路径转换
                WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt()
                    .replace("\\", "/")) { Glide.with(this@WallpaperBase3Fragment).load(it).into(binding.imgWallpaper) }
            }

            override fun getItemBinding(parent: ViewGroup): ItemWallpaperBase3Binding {
                // attachToParent is false because the RecyclerView adds the row view itself.
                return ItemWallpaperBase3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    /**
     * 静态壁纸适配器
     */
    private val adapterStatic by lazy {
        // Same bind logic as adapterDynamic, but for WallpaperEntity rows.
        object : BindingRvAdapter<WallpaperEntity, ItemWallpaperBase3Binding>() {

            override fun onBind(
                holder: BaseBindingHolder<ItemWallpaperBase3Binding>,
                item: WallpaperEntity
            ) {
                val binding = holder.binding
                binding.apply {
                    tvDownloadNumber.text = "${(2500..4000).random()}人下载"
                }
                // 路径转换
                WallpaperUtils.getImageUrl(item.thumbUrl!!.decrypt()
                    .replace("\\", "/")) { Glide.with(this@WallpaperBase3Fragment).load(it).into(binding.imgWallpaper) }
            }

            override fun getItemBinding(parent: ViewGroup): ItemWallpaperBase3Binding {
                return ItemWallpaperBase3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }

    /**
     * 适配器初始化
     */
    private fun initAdapter() {
        // 动态壁纸
        binding.rvDynamic.adapter = adapterDynamic
        // The tapped item from the listener goes straight to WallpaperInfoActivity.start with the
        // fragment's context.
        adapterDynamic.setOnClickListener {
            WallpaperInfoActivity.start(requireContext(), it)
        }
        // The adapter is attached before this request, so rows appear whenever the callback
        // delivers the list to setNewData.
        model.getLiveDataByClassify("风景", 6) {
            adapterDynamic.setNewData(it)
        }

        // 静态壁纸
        binding.rvStatic.adapter = adapterStatic
        adapterStatic.setOnClickListener {
            WallpaperInfoActivity.start(requireContext(), it)
        }
        model.getDataByClassify("风景", 6) {
            adapterStatic.setNewData(it)
        }
    }

}
