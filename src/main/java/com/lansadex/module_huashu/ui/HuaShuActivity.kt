/*
 * Shows one title and its content text, passed in as intent extras by the start helper, under a
 * randomly chosen header image. A title-bar icon copies the displayed content to the clipboard.
 */
package com.lansadex.module_huashu.ui

import android.content.Context
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.copyToClipboard
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_huashu.ModuleConstants
import com.lansadex.module_huashu.databinding.ActivityHuashuBinding

class HuaShuActivity : BaseActivity<BaseViewModel, ActivityHuashuBinding>(ActivityHuashuBinding::inflate) {

    override fun initView() {
        setTopView(binding.titleBar)
        initInformationFlowAd(binding.ad)
        // Both extras are force-unwrapped, so the activity must be launched through start, which
        // always sets them.
        val title = intent.getStringExtra(EXTRA_TITLE)!!
        val content = intent.getStringExtra(EXTRA_CONTENT)!!
        // Picks from indexes 0 to 6, so huashuImg must hold at least seven images.
        binding.img.setImageResource(ModuleConstants.huashuImg[(0..6).random()])
        binding.titleBar.setTitle(title)
        binding.tvContent.text = content
        binding.titleBar.setRightIconClick {
            binding.tvContent.text.toString().copyToClipboard(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }


    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_CONTENT = "EXTRA_CONTENT"

        /**
         * Fills in both extras that initView later requires.
         */
        fun start(context: Context, title: String, content: String) {
            context.goActivity(HuaShuActivity::class.java) {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_CONTENT, content)
            }
        }
    }
}
