/*
 * Shows the home screen: three fixed shortcut buttons plus a list of four sections, each holding
 * its own nested list of titles. Data is fetched once through HuaShuUtil.initHuaShuData on the
 * first resume, and only then is the outer adapter built. Each outer row binds a nested text list
 * for its section index. Every tap ends in HuaShuActivity.start with a title and its matching
 * content string.
 */
package com.lansadex.module_huashu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingAdAdapter
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module_huashu.HuaShuUtil
import com.lansadex.module_huashu.ModuleConstants
import com.lansadex.module_huashu.databinding.FragmentHomeBinding
import com.lansadex.module_huashu.databinding.ItemHuashuClassifyBinding
import com.lansadex.module_huashu.databinding.ItemHuashuClassifyTextBinding

class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    /**
     * Set to true only inside the load callback, so later resumes skip reloading once data has
     * arrived.
     */
    private var isLoadData = false

    override fun initView() {
        setTopView(binding.layoutTop)
        initInformationFlowAd(binding.ad)
        binding.search.setOnClickListener {
            goActivity(SearchActivity::class.java)
        }
        // btnTitle and btnContent hold string resource ids, and each needs at least three entries
        // because indexes 0 to 2 are read here and in the click handlers.
        binding.btn1Text.setText(ModuleConstants.btnTitle[0])
        binding.btn2Text.setText(ModuleConstants.btnTitle[1])
        binding.btn3Text.setText(ModuleConstants.btnTitle[2])
        binding.btn1.setOnClickListener {
            HuaShuActivity.start(requireContext(), resources.getString(ModuleConstants.btnTitle[0]), resources.getString(ModuleConstants.btnContent[0]))
        }
        binding.btn2.setOnClickListener {
            HuaShuActivity.start(requireContext(), resources.getString(ModuleConstants.btnTitle[1]), resources.getString(ModuleConstants.btnContent[1]))
        }
        binding.btn3.setOnClickListener {
            HuaShuActivity.start(requireContext(), resources.getString(ModuleConstants.btnTitle[2]), resources.getString(ModuleConstants.btnContent[2]))
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading indicator stays up until the callback calls stopLoading.
        if (!isLoadData) {
            showLoading("正在加载中...")
            HuaShuUtil.initHuaShuData {
                stopLoading()
                isLoadData = true
                launchMain {
                    // The four title lists and four content lists are passed in the same order, so
                    // index i of one matches index i of the other.
                    initAdapter(HuaShuUtil.titles, listOf(HuaShuUtil.titles1, HuaShuUtil.titles2, HuaShuUtil.titles3, HuaShuUtil.titles4), listOf(HuaShuUtil.content1, HuaShuUtil.content2, HuaShuUtil.content3, HuaShuUtil.content4))
                }
            }
        }
    }

    private fun initAdapter(sectionTitle: List<String>, titles: List<List<String>>, contents: List<List<String>>) {
        val adapter = object : BindingAdAdapter<Int, ItemHuashuClassifyBinding>(requireActivity(), this@HomeFragment.javaClass.simpleName) {
            override fun onBind(holder: BaseBindingHolder<ItemHuashuClassifyBinding>, item: Int) {
                // The image index wraps with modulo, so with three images the section at position
                // 3 would reuse image 0.
                holder.binding.itemImg.setImageResource(ModuleConstants.huashuImg[holder.bindingAdapterPosition % ModuleConstants.huashuImg.size])
                // item is the section index (0 to 3), not an adapter position, and it selects both
                // the title list and the content list.
                initTextAdapter(holder.binding.rv, item, titles, contents)
            }

            override fun getItemBinding(parent: ViewGroup): ItemHuashuClassifyBinding {
                return ItemHuashuClassifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        binding.rv.adapter = adapter
        // Exactly four items, 0 to 3, matching the four section lists built in onResume.
        adapter.setNewData(List(4) { it })
    }

    private fun initTextAdapter(rv: RecyclerView, position: Int, titles: List<List<String>>, contents: List<List<String>>) {
        val adapter = object : BindingRvAdapter<String, ItemHuashuClassifyTextBinding>() {
            override fun onBind(holder: BaseBindingHolder<ItemHuashuClassifyTextBinding>, item: String) {
                holder.binding.itemText.text = item
            }

            override fun getItemBinding(parent: ViewGroup): ItemHuashuClassifyTextBinding {
                return ItemHuashuClassifyTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
        rv.adapter = adapter
        // contents[position] must be at least as long as titles[position], because a tapped row
        // index is reused to look up its content.
        adapter.setNewData(titles[position])
        // For example, tapping the third row of section 1 opens titles2[2] with content2[2].
        adapter.setOnClickListener2 { item, position2 ->
            HuaShuActivity.start(requireContext(), item, contents[position][position2])
        }
    }
}
