/*
 * Keeps a search history for the huashu screens and searches titles held as string resources. Each
 * search or hot-title tap adds to one colon-joined string in MMKV. updateSearchHistory then
 * re-reads that string, drops repeats and pushes the list into state. search matches titles by
 * their text and pairs each one with the content id at the same index.
 */
package com.lansadex.module_huashu.ui

import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.utils.MMKVUtils
import com.lansadex.module_huashu.HuaShuUtil
import com.lansadex.module_huashu.ModuleConstants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update

class SearchViewModel : BaseViewModel() {

    /**
     * Starts with an empty history; as a StateFlow it keeps the latest list, so a new collector
     * gets it at once.
     */
    private val _state = MutableStateFlow(SearchState(emptyList()))

    val state: SharedFlow<SearchState> = _state.asSharedFlow()

    /**
     * The !! throws if BaseApplication.application is still null on first use.
     */
    private val context by lazy { BaseApplication.application!! }

    /**
     * The group order must mirror contents, since search pairs the two lists by index.
     */
    private val titles by lazy {
        mutableListOf<Int>().apply {
            addAll(ModuleConstants.btnTitle)
            addAll(ModuleConstants.titles1)
            addAll(ModuleConstants.titles2)
            addAll(ModuleConstants.titles3)
            addAll(ModuleConstants.titles4)
        }.toList()
    }
    private val contents by lazy {
        mutableListOf<Int>().apply {
            addAll(ModuleConstants.btnContent)
            addAll(ModuleConstants.content1)
            addAll(ModuleConstants.content2)
            addAll(ModuleConstants.content3)
            addAll(ModuleConstants.content4)
        }.toList()
    }

    companion object {
        private const val SEARCH_HISTORY_KEY = "搜索记录"
    }

    /**
     * Uses ':' as the separator, so a value that contains ':' later splits into several entries.
     */
    private fun saveSearchHistory(value: String) {
        val searchHistory = MMKVUtils[SEARCH_HISTORY_KEY, ""]
        MMKVUtils.save(
            SEARCH_HISTORY_KEY, if (searchHistory.isNotBlank()) {
                "$searchHistory:$value"
            } else {
                value
            }
        )
    }

    fun search(value: String, callback: (List<Pair<Int, Int>>) -> Unit) {
        saveSearchHistory(value)
        updateSearchHistory()
        // Case-insensitive substring match on the resolved text; an empty value matches every
        // title.
        val matches = titles.filter {
            context.getString(it).contains(value, true)
        }
        callback(matches.map {
            // indexOf returns the first position, so a title id listed twice pairs with the first
            // content id.
            val contentIndex = titles.indexOf(it)
            Pair(it, contents[contentIndex])
        })
    }

    /**
     * Records the hot title string in the same history, then returns its title and content; a
     * position outside titles1 throws.
     */
    fun getHotTitleIdAndContentId(position: Int, callback: (Pair<String, String>) -> Unit) {
        val searchHistory = MMKVUtils[SEARCH_HISTORY_KEY, ""]
        MMKVUtils.save(
            SEARCH_HISTORY_KEY, if (searchHistory.isNotBlank()) {
                "$searchHistory:${HuaShuUtil.titles1[position]}"
            } else {
                HuaShuUtil.titles1[position]
            }
        )
        updateSearchHistory()
        callback(HuaShuUtil.titles1[position] to HuaShuUtil.content1[position])
    }

    fun updateSearchHistory() {
        val searchHistory = MMKVUtils[SEARCH_HISTORY_KEY, ""]
        // A blank store leaves state unchanged, so clearSearchHistory has to reset the list
        // itself.
        if (searchHistory.isNotBlank()) {
            // Drops duplicates, keeping only the most recent occurrence of each entry
            val historyData = searchHistory.split(":")
                .reversed()
                .distinct()
                .reversed()
            // Example: stored "a:b:a" becomes [b, a].
            _state.update { it.copy(historyData) }
        }
    }

    fun clearSearchHistory() {
        MMKVUtils.save(SEARCH_HISTORY_KEY, "")
        _state.update { it.copy(emptyList()) }
    }

    data class SearchState(val historyData: List<String>)
}
