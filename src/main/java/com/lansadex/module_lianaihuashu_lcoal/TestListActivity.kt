/*
 * Lists the love tests and opens the detail screen for the one that is tapped.
 */
package com.lansadex.module_lianaihuashu_lcoal

import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.module_lianaihuashu_lcoal.databinding.ActivityTestListBinding

class TestListActivity : BaseActivity<LoveTestModel, ActivityTestListBinding>(ActivityTestListBinding::inflate, LoveTestModel::class.java) {
    override fun initView() {
        setTopView(binding.titleBar)
        initInformationFlowAd(binding.ad)
        val adapter = TestAdapter()
        binding.rv.adapter = adapter
        adapter.setOnClickListener {
            TestActivity.start(this, it)
        }
        // The adapter is attached while still empty. The data arrives later through the model's
        // callback on the main thread, where setNewData replaces the rows.
        model.getLoveTestTiData {
            adapter.setNewData(it)
        }
    }
}
