/*
 * Shows one love test received through the intent: its title, its date, a cover picked at random
 * from eight mipmap images, and the description followed by the question. Tapping the title bar's
 * right text opens the result screen with that test's options string.
 */
package com.lansadex.module_lianaihuashu_lcoal

import android.content.Context
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.load
import com.lansadex.module_lianaihuashu_lcoal.databinding.ActivityTestBinding

class TestActivity : BaseActivity<BaseViewModel, ActivityTestBinding>(ActivityTestBinding::inflate) {
    private val list = listOf(
        R.mipmap.pic_001_lianaixilie3,
        R.mipmap.pic_002_lianaixilie3,
        R.mipmap.pic_003_lianaixilie3,
        R.mipmap.pic_004_lianaixilie3,
        R.mipmap.pic_005_lianaixilie3,
        R.mipmap.pic_006_lianaixilie3,
        R.mipmap.pic_007_lianaixilie3,
        R.mipmap.pic_008_lianaixilie3,
    )

    override fun initView() {
        setTopView(binding.titleBar)
        initInformationFlowAd(binding.ad)
        // start puts the extra under the key "data", and it is read back here as a Serializable
        // and cast, so LoveTestData must be serializable and both keys must match.
        val data = intent.getSerializableExtra("data") as LiaoBaRepository.LoveTestData
        binding.label.text = data.title
        binding.date.text = data.datetime
        // random() picks again each time initView runs, so the cover can differ from the one shown
        // in the list row.
        binding.img.load(list.random())
        binding.content.text = "${data.description}\n\n${data.question}"
        binding.titleBar.setRightTextClick {
            TestResultActivity.start(this, data.options)
        }
    }

    companion object {
        fun start(context: Context, data: LiaoBaRepository.LoveTestData) {
            context.goActivity(TestActivity::class.java) {
                putExtra("data", data)
            }
        }
    }
}
