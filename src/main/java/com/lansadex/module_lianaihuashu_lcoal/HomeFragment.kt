/*
 * Builds the home tab. It loads an information-flow ad into binding.ad and sends two entry views
 * to the search and test list screens. Six shortcut views each open HuaShuActivity with a fixed
 * title and content. A TestAdapter fills the recycler with up to 20 shuffled items from the model
 * and opens TestActivity for a tapped item.
 */
package com.lansadex.module_lianaihuashu_lcoal

import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_huashu.HuaShuUtil
import com.lansadex.module_huashu.ModuleConstants
import com.lansadex.module_huashu.ui.HuaShuActivity
import com.lansadex.module_huashu.ui.SearchActivity
import com.lansadex.module_lianaihuashu_lcoal.databinding.FragmentLinaixilie3LianaihuashuBinding

class HomeFragment :
    BaseFragment<LoveTestModel, FragmentLinaixilie3LianaihuashuBinding>(
        FragmentLinaixilie3LianaihuashuBinding::inflate,
        LoveTestModel::class.java
    ) {

    override fun initView() {
        initInformationFlowAd(binding.ad)

        binding.sclHuati.setOnClickListener {
            goActivity(SearchActivity::class.java)
        }
        binding.sclJiaocheng.setOnClickListener {
            goActivity(TestListActivity::class.java)
        }

        // Called with an empty callback, so nothing here waits for the data it loads.
        HuaShuUtil.initHuaShuData { }
        initViewClick()

        val testAdapter = TestAdapter()
        binding.rv.adapter = testAdapter
        testAdapter.setOnClickListener { item ->TestActivity.start(requireContext(), item) }
        // shuffled gives a new random order on each initView, and take(20) passes the whole list
        // when it has fewer than 20 items.
        model.getLoveTestTiData { testAdapter.setNewData(it.shuffled().take(20)) }

    }

    /**
     * ll1 to ll6 map to indices 0 to 5 of btnTitle and btnContent, so both arrays need at least
     * six entries; the ids become strings only when a view is tapped.
     */
    private fun initViewClick() {
        binding.ll1.setOnClickListener {
            HuaShuActivity.start(
                requireContext(),
                resources.getString(ModuleConstants.btnTitle[0]),
                resources.getString(ModuleConstants.btnContent[0])
            )
        }
        binding.ll2.setOnClickListener {
            HuaShuActivity.start(
                requireContext(),
                resources.getString(ModuleConstants.btnTitle[1]),
                resources.getString(ModuleConstants.btnContent[1])
            )
        }
        binding.ll3.setOnClickListener {
            HuaShuActivity.start(
                requireContext(),
                resources.getString(ModuleConstants.btnTitle[2]),
                resources.getString(ModuleConstants.btnContent[2])
            )
        }
        binding.ll4.setOnClickListener {
            HuaShuActivity.start(
                requireContext(),
                resources.getString(ModuleConstants.btnTitle[3]),
                resources.getString(ModuleConstants.btnContent[3])
            )
        }
        binding.ll5.setOnClickListener {
            HuaShuActivity.start(
                requireContext(),
                resources.getString(ModuleConstants.btnTitle[4]),
                resources.getString(ModuleConstants.btnContent[4])
            )
        }
        binding.ll6.setOnClickListener {
            HuaShuActivity.start(
                requireContext(),
                resources.getString(ModuleConstants.btnTitle[5]),
                resources.getString(ModuleConstants.btnContent[5])
            )
        }
    }

}
