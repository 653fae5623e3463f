/*
 * Fragment base that inflates its binding in onCreateView and calls initView from onViewCreated,
 * so the binding already exists when initView runs. It also bundles toasts, a loading dialog,
 * status bar padding and coroutine launching.
 */
package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.kongzue.dialogx.dialogs.WaitDialog
import com.sc.lib_ad.loadInformationFlowAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(
    binding: (LayoutInflater, ViewGroup?, Boolean) -> VB,
    private val vModelClazz: Class<VM>? = null
) : Fragment() {
    private val inflate = binding
    lateinit var binding: VB
        private set

    /** Null (despite the type) when no view-model class was given. */
    @Suppress("UNCHECKED_CAST")
    val model: VM by lazy { vModelClazz?.let { ViewModelProvider(this).get(it) } as VM }

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the root itself; the binding
        // is replaced on each new onCreateView.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun setTopView(view: View) = view.padStatusBar()

    fun setRootStatusBarPadding() = binding.root.padStatusBar()

    fun initInformationFlowAd(container: ViewGroup) = loadInformationFlowAd(this, container)

    /**
     * requireActivity throws when the fragment is detached, so only call this while it is
     * attached.
     */
    fun showToast(text: String) = requireActivity().runOnUiThread {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    /**
     * The text defaults to the loading message.
     */
    fun showLoading(text: String = "加载中...") {
        WaitDialog.show(requireActivity(), text)
    }

    fun stopLoading() = WaitDialog.dismiss()

    /**
     * Because this uses the fragment's lifecycleScope, the job is cancelled when the fragment is
     * destroyed, not when its view goes.
     */
    fun launchMain(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch(Dispatchers.Main, block = block)
}
