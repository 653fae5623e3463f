/*
 * Runs a search screen that switches between a browse layout (hot titles plus search history) and
 * a results list. A search starts from the search button, the keyboard enter key or a history tap,
 * and each one goes through model.search. Its callback switches to the results layout and fills
 * the result adapter with pairs of string resource ids. Blanking the input, by typing or by
 * pressing back, brings back the browse layout. History rows come from the view model's state
 * flow, and tapping a hot title asks the model for the ids to open in HuaShuActivity.
 */
package com.lansadex.module_huashu.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.lifecycleScope
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.recycler.doOnKeyboardEnter
import com.lansadex.lib_base.recycler.hide
import com.lansadex.lib_base.recycler.show
import com.lansadex.lib_base.recycler.showOrHide
import com.lansadex.lib_base.utils.KeyboardUtils
import com.lansadex.module_huashu.HuaShuUtil
import com.lansadex.module_huashu.R
import com.lansadex.module_huashu.databinding.ActivitySearchBinding
import com.lansadex.module_huashu.databinding.ItemSearchResultBinding
import com.lansadex.module_huashu.databinding.ItemSearchTextBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchActivity :
    BaseActivity<SearchViewModel, ActivitySearchBinding>(
        ActivitySearchBinding::inflate,
        SearchViewModel::class.java
    ) {
    private lateinit var hotAdapter: BindingRvAdapter<String, ItemSearchTextBinding>
    /**
     * Filled from the view model's state flow, and emptied directly by either clear button.
     */
    lateinit var historyAdapter: BindingRvAdapter<String, ItemSearchTextBinding>
    /**
     * Each item pairs two string resource ids: the first is the row text, the second is opened
     * with it in HuaShuActivity.
     */
    private lateinit var searchResultAdapter: BindingRvAdapter<Pair<Int, Int>, ItemSearchResultBinding>

    override fun initView() {
        setTopView(binding.titleBar)
        initInformationFlowAd(binding.ad)
        // The screen starts in browse mode; the result label and list stay hidden until a search
        // returns.
        hideResultLayout()
        initHotAdapter()
        initHistory()
        initResultAdapter()
        initEdit()
        initBack()
        // This must run after initHistory so that historyAdapter is already set; collectLatest
        // drops work on an older state once a newer one arrives. If model is null, nothing is
        // collected.
        lifecycleScope.launch {
            model?.state?.collectLatest {
                historyAdapter.setNewData(it.historyData)
            }
        }
    }

    private fun initBack() {
        binding.titleBar.setLeftIconClick { back() }
        // The system back press follows the same clear-then-finish rule as the title bar icon.
        addBackPressCallback("返回") { back() }
    }

    private fun initEdit() {
        binding.search.setOnClickListener {
            val text = binding.inputEdit.text.toString()
            if (text.isNotBlank()) {
                this.search(text)
            } else {
                this.showToast("请输入文字后继续")
            }
        }
        // Same check as the search button, except that the keyboard is also hidden.
        binding.inputEdit.doOnKeyboardEnter {
            val text = binding.inputEdit.text.toString()
            if (text.isNotBlank()) {
                this.search(text)
            } else {
                this.showToast("请输入文字后继续")
            }
            // The keyboard is hidden whether or not a search ran, including for blank input.
            KeyboardUtils.hideKeyboard(this)
        }
        binding.inputEdit.addTextChangedListener {
            // Only blank text reverts to browse mode; editing to other non-blank text keeps the
            // old results showing until the next search.
            if (it.toString().isBlank()) hideResultLayout()
        }
    }

    private fun hideResultLayout() {
        binding.labelResult.hide()
        binding.rvResult.hide()
        binding.rvHot.show()
        binding.labelHot.show()
        binding.layoutHistory.show()
        binding.rvHistory.show()
    }

    private fun showResultLayout() {
        binding.labelResult.show()
        binding.rvResult.show()
        binding.rvHot.hide()
        binding.labelHot.hide()
        binding.layoutHistory.hide()
        binding.rvHistory.hide()
    }

    private fun initResultAdapter() {
        searchResultAdapter = object :
            BindingRvAdapter<Pair<Int, Int>, ItemSearchResultBinding>() {
            override fun onBind(
                holder: BaseBindingHolder<ItemSearchResultBinding>,
                item: Pair<Int, Int>
            ) {
                // setText(Int) resolves item.first as a string resource, not as a literal number.
                holder.binding.itemText.setText(item.first)
                // Only even adapter positions (0, 2, 4...) get the result drawable, giving
                // alternate rows a different background; a recycled odd row drops it.
                if (holder.bindingAdapterPosition % 2 == 0) {
                    holder.binding.root.setBackgroundResource(R.drawable.draw_search_result)
                } else {
                    holder.binding.root.background = null
                }
            }

            override fun getItemBinding(parent: ViewGroup): ItemSearchResultBinding =
                ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
        searchResultAdapter.setOnClickListener {
            // Both ids are resolved to strings here, while hot-title taps pass the model's values
            // straight through.
            HuaShuActivity.start(this, resources.getString(it.first), resources.getString(it.second))
        }
        // Shown when the result list is empty; labelResult is hidden too in that case, by
        // search().
        searchResultAdapter.setEmptyView(R.layout.item_search_result_empty)
        binding.rvResult.adapter = searchResultAdapter
    }

    private fun initHistory() {
        historyAdapter =
            object : BindingRvAdapter<String, ItemSearchTextBinding>() {
                override fun onBind(
                    holder: BaseBindingHolder<ItemSearchTextBinding>,
                    item: String
                ) {
                    holder.binding.itemText.text = item
                }

                override fun getItemBinding(parent: ViewGroup): ItemSearchTextBinding =
                    ItemSearchTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        historyAdapter.setOnClickListener {
            // The query text is set first, so the field shows it; since it is non-blank, the text
            // listener does not revert the layout.
            binding.inputEdit.setText(it)
            this.search(it)
        }
        binding.rvHistory.adapter = historyAdapter
        // This only asks the model to load history; the rows arrive later through the state
        // collector in initView.
        model?.updateSearchHistory()
        binding.clear1.setOnClickListener {
            model?.clearSearchHistory()
            // The adapter is emptied at once instead of waiting for the state flow to emit.
            historyAdapter.setNewData(listOf())
        }
        binding.clear2.setOnClickListener {
            model?.clearSearchHistory()
            historyAdapter.setNewData(listOf())
        }
    }

    private fun initHotAdapter() {
        hotAdapter =
            object : BindingRvAdapter<String, ItemSearchTextBinding>() {
                override fun onBind(
                    holder: BaseBindingHolder<ItemSearchTextBinding>,
                    item: String
                ) {
                    holder.binding.itemText.text = item
                }

                override fun getItemBinding(parent: ViewGroup): ItemSearchTextBinding =
                    ItemSearchTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        // The tapped position i, not the string, goes to the model, which returns the title and
        // content to open.
        hotAdapter.setOnClickListener2 { _, i -> model!!.getHotTitleIdAndContentId(i) {
            HuaShuActivity.start(this, it.first, it.second)
        } }
        // The positions of this static list are the indexes handed to the model on a tap.
        hotAdapter.setNewData(HuaShuUtil.titles1)
        binding.rvHot.adapter = hotAdapter
    }

    private fun search(input: String) {
        // With an empty result list, the results layout still replaces browse mode, the label is
        // hidden and the empty view appears.
        model?.search(input) {
            showResultLayout()
            binding.labelResult.showOrHide(it.isNotEmpty())
            searchResultAdapter.setNewData(it)
        }
    }

    // Clears the input first; leaves the screen only when the input is already empty.
    private fun back() {
        // isNotBlank means input of only spaces, such as "  ", is cleared on the first back press,
        // and only the next press finishes.
        if (binding.inputEdit.text.toString().isNotBlank())
            binding.inputEdit.text?.clear()
        else finish()
    }
}
