/*
 * Builds the Base4 wallpaper home: one tab per category over a ViewPager of WallpaperBase4Page
 * fragments, plus a featured row of four covers for the selected category. Once WallpaperModel
 * returns the category list, the pager and tabs are set up and the featured row is loaded for the
 * first category. Selecting a tab later reloads the row for that tab's title. currentTitle is
 * shared between the tab listener and the featured row's click handler, which opens
 * WallpaperBase4MoreActivity.
 */
package com.lansadex.module.wallpaper.base.base4

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.lib_base.adapter.binding.BindingRvAdapter
import com.lansadex.lib_base.app.BaseFragment
import com.lansadex.lib_base.recycler.decrypt
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.lib_base.recycler.putData
import com.lansadex.module.wallpaper.R
import com.lansadex.module.wallpaper.WallpaperModel
import com.lansadex.module.wallpaper.WallpaperUtils
import com.lansadex.module.wallpaper.databinding.FragmentWallpaperBase4Binding
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperBase4ItemJxBinding
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperBase4ItemTabBinding
import com.lansadex.module.wallpaper.local.WallpaperEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WallpaperBase4Fragment :
    BaseFragment<WallpaperModel, FragmentWallpaperBase4Binding>(
        FragmentWallpaperBase4Binding::inflate,
        WallpaperModel::class.java
    ) {

    /**
     * Each featured item pairs a wallpaper used as its cover with the section label shown on it.
     */
    private val jxAdapter by lazy {
        object : BindingRvAdapter<Pair<WallpaperEntity, String>, ModuleWallpaperBase4ItemJxBinding>() {
            override fun onBind(
                holder: BaseBindingHolder<ModuleWallpaperBase4ItemJxBinding>,
                item: Pair<WallpaperEntity, String>
            ) {
                holder.binding.tvType.text = item.second
                WallpaperUtils.getImageUrl(item.first.thumbUrl!!.decrypt().replace("\\", "/")) {
                    Glide.with(this@WallpaperBase4Fragment).load(it).into(holder.binding.itemImg)
                }

            }

            override fun getItemBinding(parent: ViewGroup): ModuleWallpaperBase4ItemJxBinding {
                return ModuleWallpaperBase4ItemJxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
        }
    }
    private val jxData by lazy { mutableListOf<Pair<WallpaperEntity, String>>() }
    private var currentTitle = ""

    override fun initView() {
        setTopView(binding.tabLayout)
        initAdapter()

        model.getAllClassify {
            // Indexing it[0] means the category list must not be empty.
            currentTitle = it[0]
            // Keeps every category page alive instead of recreating it after it is swiped away.
            binding.viewpager.offscreenPageLimit = it.size
            binding.viewpager.adapter = AdapterUtils.createViewPagerAdapter(this@WallpaperBase4Fragment, it.size) { position ->
                WallpaperBase4Page().putData {
                    putBoolean("more", false)
                    putString("title", it[position])
                }
            }
            // Each tab's custom view holds the category title as its text, and onTabSelected reads
            // that text back through R.id.tv_title.
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                val tabBinding = ModuleWallpaperBase4ItemTabBinding
                    .inflate(layoutInflater)
                    .apply { root.text = it[position] }
                tab.customView = tabBinding.root
            }.attach()
            getJXData(currentTitle)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val tvTitle = tab.customView!!.findViewById<TextView>(R.id.tv_title)
                currentTitle = tvTitle.text.toString()
                getJXData(currentTitle)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    private fun initAdapter() {
        binding.rvTj.adapter = jxAdapter.apply {
            // i is the item's position in the featured row, from 0 to 3. The More screen turns it
            // into the slice i*40 until i*40+40, and the first entry of that slice is the cover
            // shown here.
            setOnClickListener2 { item, i ->
                goActivity(WallpaperBase4MoreActivity::class.java) {
                    putExtra("title", currentTitle)
                    putExtra("classify", item.second)
                    putExtra("pos", i)
                }
            }
        }
    }

    /**
     * The category needs at least 121 entries. Covers are taken at indices 0, 40, 80 and 120,
     * which is position times OFFSET and matches the slices WallpaperBase4MoreActivity shows. For
     * example, the third cover is it[80], the first entry of slice 80..119.
     */
    private fun getJXData(title: String) {
        model.getDataByClassify(title) {
            jxData.clear()
            jxData.add(it[0] to "热门")
            jxData.add(it[OFFSET] to "推荐")
            jxData.add(it[80] to "最新")
            jxData.add(it[120] to "经典")
            jxAdapter.setNewData(jxData)
        }
    }

    companion object {
        /**
         * 偏移量
         */
        const val OFFSET = 40
    }


}
