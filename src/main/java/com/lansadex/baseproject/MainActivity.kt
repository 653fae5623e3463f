/*
 * Main screen: a tab bar over a single container, with one tab per entry in pages and two buttons
 * that open the diary and memorial-day editors. Selecting a tab calls showPage, which swaps the
 * visible fragment by tag. Tab position and page index always agree, because both come from the
 * same pages list.
 */
package com.lansadex.baseproject

import androidx.fragment.app.Fragment
import com.galvivex.module_love_tool.ui.activity.CreateDiaryActivity
import com.galvivex.module_love_tool.ui.activity.CreateMemorialDayActivity
import com.galvivex.module_tianxing.ui.person.PersonMainFragment
import com.google.android.material.tabs.TabLayout
import com.lansadex.baseproject.databinding.ActivityMainBinding
import com.lansadex.lib_base.app.BaseActivity
import com.lansadex.lib_base.app.BaseViewModel
import com.lansadex.lib_base.recycler.goActivity
import com.lansadex.module.wallpaper.base.base1.WallpaperDynamicFragment
import com.lansadex.module.wallpaper.base.base1.WallpaperFragment
import com.lansadex.module.wallpaper.base.base2.WallpaperBase2Fragment
import com.lansadex.module.wallpaper.base.base2.WallpaperLiveBase2Fragment
import com.lansadex.module.wallpaper.base.base3.WallpaperBase3Fragment
import com.lansadex.module.wallpaper.base.base4.WallpaperBase4Fragment
import com.lansadex.module.wallpaper.diy.fragment.DIYWallpaperFragment
import com.lansadex.module_faxian2.ui.FaXian2Fragment

class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * Each factory runs once per page, on that page's first visit; the label becomes the tab text
     * and the list position becomes the tag index.
     */
    private val pages: List<Pair<String, () -> Fragment>> = listOf(
        "话术" to { com.lansadex.module_huashu.ui.HomeFragment() },
        "测试" to { com.lansadex.module_lianaihuashu_lcoal.HomeFragment() },
        "情侣" to { FaXian2Fragment() },
        "配对" to { PersonMainFragment() },
        "壁纸1" to { WallpaperFragment() },
        "动态1" to { WallpaperDynamicFragment() },
        "壁纸2" to { WallpaperBase2Fragment() },
        "动态2" to { WallpaperLiveBase2Fragment() },
        "壁纸3" to { WallpaperBase3Fragment() },
        "壁纸4" to { WallpaperBase4Fragment() },
        "DIY" to { DIYWallpaperFragment() },
    )

    override fun initView() {
        // The tabs are added before the listener is attached, so the automatic first-tab selection
        // doesn't reach showPage; the first page is shown explicitly at the end of this method.
        pages.forEach { binding.tabs.addTab(binding.tabs.newTab().setText(it.first)) }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.diary.setOnClickListener { goActivity(CreateDiaryActivity::class.java) }
        binding.memorialDay.setOnClickListener { goActivity(CreateMemorialDayActivity::class.java) }
        showPage(0)
    }

    /** Each page is created on its first visit and then kept, hidden while another shows. */
    fun showPage(index: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.fragments.forEach { transaction.hide(it) }
        // For example, index 3 looks for the tag page3; on the first visit it's absent, so a
        // PersonMainFragment is created and added under that tag.
        val page = fm.findFragmentByTag("page$index")
        if (page == null) transaction.add(R.id.container, pages[index].second(), "page$index")
        else transaction.show(page)
        // commitNow applies the change synchronously, so a quick second tap already finds the
        // fragment by its tag and never adds a duplicate.
        transaction.commitNow()
    }
}
