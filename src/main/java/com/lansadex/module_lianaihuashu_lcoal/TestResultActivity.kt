/*
 * Shows a single text, the test's result content, which start passes in through the intent under
 * the key "content".
 */
package com.lansadex.module_lianaihuashu_lcoal

import android.content.Context
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_lianaihuashu_lcoal.databinding.ActivityTestResultBinding

class TestResultActivity : BaseActivity<BaseViewModel, ActivityTestResultBinding>(ActivityTestResultBinding::inflate) {
    override fun initView() {
        setTopView(binding.titleBar)
        initInformationFlowAd(binding.ad)
        // getStringExtra returns null when the extra is absent, and the TextView then shows no
        // text.
        val content = intent.getStringExtra("content")
        binding.content.text = content
    }

    companion object {
        /**
         * Callers pass the whole options string of a test, and it is displayed as it is, with no
         * parsing.
         */
        fun start(context: Context, content: String) {
            context.goActivity(TestResultActivity::class.java) {
                putExtra("content", content)
            }
        }
    }
}
