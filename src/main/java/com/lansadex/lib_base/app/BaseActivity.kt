/*
 * Activity base that inflates its view binding in onCreate, applies the status bar state, and then
 * calls initView, so subclasses can use binding there but not before. It also bundles toasts, a
 * loading dialog, status bar padding and back-press handling.
 */
package com.lansadex.lib_base.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.lansadex.lib_base.utils.StatusBarUtils
import com.lansadex.lib_base.utils.StatusBarUtils.BarState
import com.sc.lib_ad.loadInformationFlowAd

abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding>(
    binding: (LayoutInflater) -> VB,
    private val vModelClazz: Class<VM>? = null
) : AppCompatActivity() {
    private val inflate = binding
    lateinit var binding: VB
        private set

    /** Null (despite the type) when no view-model class was given. */
    @Suppress("UNCHECKED_CAST")
    val model: VM by lazy { vModelClazz?.let { ViewModelProvider(this).get(it) } as VM }

    /**
     * The default state asks for dark status bar text; changeBarState derives a new state from
     * this one and applies it again.
     */
    private var barState = BarState(statusBarDarkFont = true)

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // Runs before initView, so any changeBarState call made inside initView takes effect over
        // this default.
        StatusBarUtils.initBar(this, barState)
        initView()
    }

    fun changeBarState(change: BarState.(BarState) -> BarState) {
        barState = barState.change(barState)
        StatusBarUtils.initBar(this, barState)
    }

    fun setTopView(view: View) = view.padStatusBar()

    fun setRootStatusBarPadding() = binding.root.padStatusBar()

    fun initInformationFlowAd(container: ViewGroup) = loadInformationFlowAd(this, container)

    /**
     * Posting through runOnUiThread lets code running on other threads show a toast.
     */
    fun showToast(text: String) = runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }

    fun showLoading(text: String) {
        WaitDialog.show(this, text)
    }

    fun stopLoading() = WaitDialog.dismiss()

    fun addBackPressCallback(label: String, onBack: () -> Unit) {
        // The callback is tied to this activity's lifecycle and removed when it is destroyed; a
        // callback added later runs before earlier ones.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBack()
        })
    }
}

/** Moves the view's content below the status bar the content is drawn under. */
internal fun View.padStatusBar() {
    // Each call adds the height again, so calling this twice on the same view pads it twice.
    val h = BarUtils.getStatusBarHeight()
    setPadding(paddingLeft, paddingTop + h, paddingRight, paddingBottom)
    // A fixed height grows by h so the content area keeps its size; wrap, match and zero heights
    // are left as they are.
    layoutParams?.let { if (it.height > 0) it.height += h }
}
