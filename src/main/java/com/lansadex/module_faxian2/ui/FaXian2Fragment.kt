/*
 * Builds a discovery screen with two short previews: up to eight images from an assets folder and
 * up to twelve wallpapers from the model. AesUtils decrypts each preview image into its row.
 * Tapping a preview opens its detail screen, and the two more buttons open one list activity with
 * a flag that picks the kind. An information-flow ad loads on each resume and is released in
 * onDestroy.
 */
package com.lansadex.module_faxian2.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.utils.AesUtils
import com.lansadex.module_faxian2.databinding.FragmentFaXian2Binding
import com.lansadex.module_faxian2.databinding.ItemFaXian2BiZhiBinding
import com.lansadex.module_faxian2.databinding.ItemFaXian2QingTouBinding
import com.lansadex.module_faxian2.model.dao.AvatarWallpaperModel
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

class FaXian2Fragment : BaseFragment<AvatarWallpaperModel, FragmentFaXian2Binding>(FragmentFaXian2Binding::inflate, AvatarWallpaperModel::class.java) {

    override fun initView() {
        // 设置标题栏
        setTopView(binding.ivTitle)

        initAvatar()
        initWallpaper()

        binding.ivMoreQingTou.setOnClickListener {
            // This button passes true and the wallpaper button passes false, so one activity
            // serves both lists.
            QingLvListActivity.start(context, true)
        }
        binding.ivMoreBiZhi.setOnClickListener {
            QingLvListActivity.start(context, false)
        }
    }

    private fun initAvatar() {
        val avatarAdapter = object : BindingRvAdapter<String, ItemFaXian2QingTouBinding>() {
            override fun onBind(holder: BaseBindingHolder<ItemFaXian2QingTouBinding>, item: String) {
                // The bitmap arrives through the callback, so the image is set only after
                // decryption finishes.
                AesUtils.decryptImageFromAssets(context = requireContext(), path = item) {
                    holder.binding.iv.setImageBitmap(it)
                }
            }

            // Item binding is created through the generated static inflate method
            override fun getItemBinding(parent: ViewGroup): ItemFaXian2QingTouBinding {
                return ItemFaXian2QingTouBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        // The position is the index in this preview, which follows the order that assets.list
        // returned.
        avatarAdapter.setOnClickListener2 { _, position -> QingLvAvatarInfoActivity.start(context, position)
        }
        binding.rvQingTou.adapter = avatarAdapter

        // A null listing falls back to an empty list, so the preview then shows nothing.
        val files = requireContext().assets.list("情头")?.toList() ?: emptyList()
        // The listed names are relative to the folder, so the prefix turns them into full asset
        // paths; with 20 files, only the first 8 are shown.
        avatarAdapter.setNewData(files.map { "情头/$it" }.take(8))
    }

    private fun initWallpaper() {
        val wallpaperAdapter = object : BindingRvAdapter<String, ItemFaXian2BiZhiBinding>() {
            override fun onBind(holder: BaseBindingHolder<ItemFaXian2BiZhiBinding>, item: String) {
                AesUtils.decryptImageFromAssets(context = requireContext(), path = item) {
                    holder.binding.iv.setImageBitmap(it)
                }
            }

            // Item binding is created through the generated static inflate method
            override fun getItemBinding(parent: ViewGroup): ItemFaXian2BiZhiBinding {
                return ItemFaXian2BiZhiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        wallpaperAdapter.setOnClickListener {
            QingLvWallpaperInfoActivity.start(context, it)
        }
        binding.rvBiZhi.adapter = wallpaperAdapter

        // The wallpaper list arrives in a callback, and only its first 12 entries reach the
        // adapter.
        model.getAssetsAllWallpaper(requireContext()) { list ->
            wallpaperAdapter.setNewData(list.take(12))
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the ad is requested again each time the fragment returns
        // to the foreground.
        loadInformationFlowAd(this, binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }

}
