/*
 * Shows weather or mood icons from drawable ids, with at most one marked selected through the
 * view's selected state.
 */
package com.galvivex.module_love_tool.adapter

import com.galvivex.module_love_tool.databinding.ItemWeatherMoodBinding
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter

/** Weather or mood icons, one shown selected; a click hands the listener the icon's index. */
class WeatherMoodAdapter : BindingRvAdapter<Int, ItemWeatherMoodBinding>() {
    /**
     * -1 means none, and no position matches it, so every icon shows as unselected.
     */
    private var selected = -1

    /**
     * A click never changes the selection by itself; the caller sets it here, and the whole list
     * rebinds so the old icon clears.
     */
    fun setSelectedItem(index: Int) {
        selected = index
        notifyDataSetChanged()
    }

    override fun onBind(binding: ItemWeatherMoodBinding, item: Int, position: Int) {
        binding.root.setImageResource(item)
        binding.root.isSelected = position == selected
    }

    /**
     * The position goes in the item's place, so listeners receive the index and not the drawable
     * id.
     */
    override fun onItemClick(item: Int, position: Int) = super.onItemClick(position, position)
}
