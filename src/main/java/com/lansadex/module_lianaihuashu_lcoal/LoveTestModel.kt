/*
 * Loads the love-test list off the main thread and hands it back on the main thread through a
 * callback.
 */
package com.lansadex.module_lianaihuashu_lcoal

import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 恋爱测试viewModel
 *
 */
class LoveTestModel : BaseViewModel() {
    fun getLoveTestTiData(callback: (List<LiaoBaRepository.LoveTestData>) -> Unit) {
        // The fetch runs on the IO dispatcher and switches to Main before the callback runs, so
        // callers may update views inside it. The job belongs to viewModelScope, so it is
        // cancelled when the model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val caseData = LiaoBaRepository.getLoveTestData()
            withContext(Dispatchers.Main) {
                callback(caseData)
            }
        }
    }
}
