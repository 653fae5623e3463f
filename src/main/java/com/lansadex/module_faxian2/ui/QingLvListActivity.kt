/*
 * Shows a list of couple avatars or couple wallpapers, chosen by the boolean that start() passes
 * in. In avatar mode the list holds up to 120 asset paths from the 情头 folder. Each image is
 * decrypted from assets when its row binds, and a tap opens QingLvAvatarInfoActivity with the row
 * position. In wallpaper mode the model delivers every wallpaper path; they are shown in pages of
 * 20, with later pages added on load-more, and a tap opens QingLvWallpaperInfoActivity with that
 * path. An information-flow ad loads on each resume and is destroyed with the screen.
 */
package com.lansadex.module_faxian2.ui

import android.content.Context
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.takeAndRemove
import com.lansadex.lib_base.utils.AesUtils
import com.lansadex.module_faxian2.databinding.ActivityQingLvListBinding
import com.lansadex.module_faxian2.databinding.ItemFaXian2BiZhiBinding
import com.lansadex.module_faxian2.databinding.ItemFaXian2QingTouBinding
import com.lansadex.module_faxian2.model.dao.AvatarWallpaperModel
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd

/**
 * The mode is read from the intent's IS_AVATAR extra, falling back to the static isAvatar, so this
 * screen must be opened through start(), which sets both.
 */
class QingLvListActivity : BaseActivity<AvatarWallpaperModel, ActivityQingLvListBinding>(ActivityQingLvListBinding::inflate, AvatarWallpaperModel::class.java) {
    override fun initView() {
        setTopView(binding.titleBar)
        // The extra is written back into the companion field, so the static value matches the mode
        // this screen is showing.
        isAvatar = intent.getBooleanExtra(IS_AVATAR, isAvatar)
        if (isAvatar) {
            binding.titleBar.title = "情侣头像"
            initAvatar()
        } else {
            binding.titleBar.title = "情侣壁纸"
            initWallpaper()
        }
        // Pull-to-refresh is off and load-more is on, but only wallpaper mode installs a load-more
        // listener.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the ad is requested again each time the screen returns to
        // the front.
        loadInformationFlowAd(this, binding.adFlow)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }

    private fun initAvatar() {
        val headAdapter = AdapterUtils.bindingInit<String, ItemFaXian2QingTouBinding> {
            onBind { holder, item ->
                AesUtils.decryptImageFromAssets(context = this@QingLvListActivity, path = item) {
                    holder.binding.iv.setImageBitmap(it)
                }
            }
        }.apply {
            // Only the position is passed on, not the asset path of the tapped row.
            setOnClickListener2 { _, position ->
                QingLvAvatarInfoActivity.start(this@QingLvListActivity, position)
            }
        }
        binding.rv.adapter = headAdapter
        // A null result from assets.list becomes an empty list. Each name gets the folder prefix,
        // so "x" becomes "情头/x", and only the first 120 are kept.
        headAdapter.setNewData((assets.list("情头")?.toList() ?: emptyList())
            .map { "情头/$it" }
            .take(120)
        )
    }

    private fun initWallpaper() {
        val wallpaperAdapter = AdapterUtils.bindingInit<String, ItemFaXian2BiZhiBinding> {
            onBind { holder, item ->
                AesUtils.decryptImageFromAssets(context = this@QingLvListActivity, path = item) {
                    holder.binding.iv.setImageBitmap(it)
                }
            }
        }.apply {
            // This listener passes the tapped item itself, which is the asset path string that
            // start() takes.
            setOnClickListener {
                QingLvWallpaperInfoActivity.start(this@QingLvListActivity, it)
            }
        }
        binding.rv.adapter = wallpaperAdapter
        model.getAssetsAllWallpaper(this) { entities ->
            val newEntities = entities.toMutableList()
            wallpaperAdapter.setNewData(newEntities.takeAndRemove(20))
            // The listener is installed only once the model's callback has delivered the list, so
            // a load-more before that has no handler.
            binding.refreshLayout.setOnLoadMoreListener {
                // An empty copy means every path has been handed out, so the footer is told that
                // no more data remains.
                if (newEntities.isEmpty()) {
                    it.finishLoadMoreWithNoMoreData()
                }
                wallpaperAdapter.addData(newEntities.takeAndRemove(20))
                it.finishLoadMore()
            }
        }
    }

    companion object {
        /**
         * This is the fallback mode, shared by every instance, and start() writes it before
         * launching.
         */
        private var isAvatar = false
        private const val IS_AVATAR = "is_avatar"

        /**
         * When context is null nothing is launched, but isAvatar is still overwritten.
         */
        fun start(context: Context?, isAvatar: Boolean) {
            this.isAvatar = isAvatar
            context?.goActivity<QingLvListActivity> { putExtra(IS_AVATAR, isAvatar) }
        }
    }

}
