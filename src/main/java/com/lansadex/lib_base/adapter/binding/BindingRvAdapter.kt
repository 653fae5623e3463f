/*
 * Binding-based adapter: createHolder inflates a VB through its generated static inflate method,
 * found by reflection, and bind casts the holder back to pass its binding on.
 */
package com.lansadex.lib_base.adapter.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lansadex.lib_base.adapter.BaseRvAdapter
import java.lang.reflect.ParameterizedType

/** Rows are VB bindings; override one of the two onBind forms. */
abstract class BindingRvAdapter<T, VB : ViewBinding> : BaseRvAdapter<T>() {

    /**
     * The position is read from the holder at bind time.
     */
    open fun onBind(holder: BaseBindingHolder<VB>, item: T) = onBind(holder.binding, item, holder.bindingAdapterPosition)

    open fun onBind(binding: VB, item: T, position: Int) {}

    /** By default inflates the VB named in this adapter's superclass type arguments. */
    open fun getItemBinding(parent: ViewGroup): ViewBinding {
        // For example, for PlanAdapter the direct superclass is BindingRvAdapter<String,
        // ItemPlanBinding>; String is skipped and ItemPlanBinding is inflated with attachToParent
        // false. When a class's direct superclass has no ViewBinding type argument, the loop moves
        // up one level per pass.
        var c: Class<*> = javaClass
        while (true) {
            val vb = (c.genericSuperclass as? ParameterizedType)?.actualTypeArguments
                ?.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) } as Class<*>?
            if (vb != null) return vb.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, LayoutInflater.from(parent.context), parent, false) as ViewBinding
            c = c.superclass
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createHolder(parent: ViewGroup): RecyclerView.ViewHolder = BaseBindingHolder(getItemBinding(parent) as VB)

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: RecyclerView.ViewHolder, item: T, position: Int) = onBind(holder as BaseBindingHolder<VB>, item)
}
