/*
 * Each item is a colour string that Color.parseColor accepts, such as #FF0000. Anything else
 * throws IllegalArgumentException during binding.
 */
package com.lansadex.module.wallpaper.diy.adapter

import android.graphics.Color
import com.lansadex.lib_base.adapter.binding.BindingRvSelectAdapter
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyItemColorBinding

/** Colour swatches; the selected one has a dark frame. */
class ColorAdapter : BindingRvSelectAdapter<String, ModuleWallpaperDiyItemColorBinding>() {
    override fun onBind(binding: ModuleWallpaperDiyItemColorBinding, item: String, position: Int) {
        // The root shows selection through its selected state.
        binding.root.isSelected = isSelected(position)
        binding.vColor.setBackgroundColor(Color.parseColor(item))
    }
}
