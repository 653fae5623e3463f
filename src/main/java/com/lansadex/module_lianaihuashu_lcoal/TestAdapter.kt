/*
 * Binds each love test to a list row that shows its title, a cover image and a random read count.
 */
package com.lansadex.module_lianaihuashu_lcoal

import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.module_lianaihuashu_lcoal.databinding.ItemLianaixilie3LianaihuashuBinding

class TestAdapter : BindingRvAdapter<LiaoBaRepository.LoveTestData, ItemLianaixilie3LianaihuashuBinding>() {
    private val list = listOf(
        R.mipmap.pic_001_lianaixilie3,
        R.mipmap.pic_002_lianaixilie3,
        R.mipmap.pic_003_lianaixilie3,
        R.mipmap.pic_004_lianaixilie3,
        R.mipmap.pic_005_lianaixilie3,
        R.mipmap.pic_006_lianaixilie3,
        R.mipmap.pic_007_lianaixilie3,
        R.mipmap.pic_008_lianaixilie3,
    )

    override fun onBind(binding: ItemLianaixilie3LianaihuashuBinding, item: LiaoBaRepository.LoveTestData, position: Int) {
        binding.tvTitle.text = item.title
        // Covers cycle by position. With eight images, position 9 gives 9 % 8 = 1, which is the
        // second picture.
        binding.ivCover.setImageResource(list[position % list.size])
        // (600..1000) includes both ends, and a new count is drawn on every bind, so the number
        // changes when a row is rebound after scrolling.
        binding.tvTimes.text = "${(600..1000).random()}人阅读"
    }
}
