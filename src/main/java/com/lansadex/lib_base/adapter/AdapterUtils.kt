/*
 * Factories that build list and pager adapters from lambdas instead of subclasses. Pager adapters
 * take their host's fragment manager and lifecycle: a fragment's child manager, or an activity's
 * support manager.
 */
package com.lansadex.lib_base.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter

object AdapterUtils {

    /**
     * Receiver for the bindingInit block; if the block never calls onBind, rows bind with a no-op.
     */
    class BindingInit<T, VB : ViewBinding> {
        @PublishedApi
        internal var bind: (BaseBindingHolder<VB>, T) -> Unit = { _, _ -> }

        fun onBind(block: (BaseBindingHolder<VB>, T) -> Unit) {
            bind = block
        }
    }

    /**
     * Applies the block to a fresh BindingInit and passes the captured bind on, for example
     * bindingInit<String, ItemPlanBinding> { onBind { holder, text -> ... } }.
     */
    inline fun <reified T, reified VB : ViewBinding> bindingInit(init: BindingInit<T, VB>.() -> Unit) =
        createBindingAdapter<T, VB>(BindingInit<T, VB>().apply(init).bind)

    /** The object is re-created at each call site with the real T and VB, so the default getItemBinding finds VB. */
    inline fun <reified T, reified VB : ViewBinding> createBindingAdapter(noinline bind: (BaseBindingHolder<VB>, T) -> Unit): BindingRvAdapter<T, VB> =
        object : BindingRvAdapter<T, VB>() {
            override fun onBind(holder: BaseBindingHolder<VB>, item: T) = bind(holder, item)
        }

    /**
     * count is fixed when the adapter is created; create is called with a position whenever the
     * pager needs that page's fragment.
     */
    fun createViewPagerAdapter(fragment: Fragment, count: Int, create: (Int) -> Fragment): FragmentStateAdapter =
        PagerAdapter(fragment.childFragmentManager, fragment.lifecycle, count, create)

    fun createViewPagerAdapter(activity: FragmentActivity, count: Int, create: (Int) -> Fragment): FragmentStateAdapter =
        PagerAdapter(activity.supportFragmentManager, activity.lifecycle, count, create)

    private class PagerAdapter(fm: FragmentManager, lifecycle: Lifecycle, val count: Int, val create: (Int) -> Fragment) :
        FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount() = count
        override fun createFragment(position: Int) = create(position)
    }
}
