/*
 * Shows one couple wallpaper from assets, with save, share and set-as-wallpaper buttons and an
 * information-flow ad below it. The asset path comes from the intent extra, or from the companion
 * field that start() sets. That path is decrypted into the image view and handed to the model for
 * saving or sharing. Setting the wallpaper instead renders the image view itself to a bitmap. Each
 * ad layout change scrolls the page down so the ad comes into view.
 */
package com.lansadex.module_faxian2.ui

import android.content.Context
import androidx.core.view.drawToBitmap
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.show
import com.lansadex.lib_base.utils.AesUtils
import com.lansadex.module.wallpaper.BaseWallpaperActivity
import com.lansadex.module_faxian2.databinding.ActivityQingLvWallpaperInfoBinding
import com.lansadex.module_faxian2.model.dao.AvatarWallpaperModel
import com.sc.lib_ad.destroyInformationFlowAd
import com.sc.lib_ad.loadInformationFlowAd
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

class QingLvWallpaperInfoActivity : BaseWallpaperActivity<AvatarWallpaperModel, ActivityQingLvWallpaperInfoBinding>(ActivityQingLvWallpaperInfoBinding::inflate, AvatarWallpaperModel::class.java) {

    override fun initView() {
        changeBarState {
            it.copy(lightStatusBar = true, lightStatusBarFontColor = true)
        }
        GSYVideoType.setShowType(4)
        binding.back.setOnClickListener { finish() }
        // If the extra is absent, entity keeps the value from start(). If neither was ever set,
        // the lateinit read below throws.
        intent.getStringExtra(ENTITY)?.let { entity = it }
        initButton()
        binding.img.show()
        AesUtils.decryptImageFromAssets(context = this, path = entity) {
            binding.img.setImageBitmap(it)
        }
        // Scroll to the bottom whenever the ad container changes its layout
        binding.ad.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.scrollView.post {
                // Posting delays the scroll until the current layout pass is done, so the child's
                // height already includes the ad's new size.
                binding.scrollView.smoothScrollTo(0, binding.scrollView.getChildAt(0).height)
            }
        }
    }

    private fun initButton() {
        binding.save.setOnClickListener {
            model.saveAssetImage(this, entity)
        }
        binding.share.setOnClickListener {
            model.shareAssetImage(this, entity)
        }
        binding.setup.setOnClickListener {
            // The bitmap is taken from the view as displayed, at its on-screen size, rather than
            // from the asset file. drawToBitmap requires the view to be laid out.
            model.setupWallpaper(this, binding.img.drawToBitmap())
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad is requested again on every resume.
        loadInformationFlowAd(this, binding.ad)
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyInformationFlowAd(this)
    }

    companion object {
        /**
         * Set by start() and again by initView from the intent's ENTITY extra, so a screen restored
         * after the process was killed has it too.
         */
        private lateinit var entity: String
        private const val ENTITY = "entity"

        fun start(context: Context?, entity: String) {
            // The field is set even when context is null and no screen opens.
            this.entity = entity
            context?.goActivity<QingLvWallpaperInfoActivity> { putExtra(ENTITY, entity) }
        }
    }
}
