/*
 * Shows each plan string as one row whose root view is a text view set to that string.
 */
package com.galvivex.module_love_tool.adapter

import com.galvivex.module_love_tool.databinding.ItemPlanBinding
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter

class PlanAdapter : BindingRvAdapter<String, ItemPlanBinding>() {
    override fun onBind(binding: ItemPlanBinding, item: String, position: Int) {
        binding.root.text = item
    }
}
