/*
 * Pages a prebuilt fragment list in a ViewPager2. createFragment returns the stored instance
 * rather than a new one, and the page count is the list size.
 */
package com.lansadex.module.wallpaper.base.base1

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class WallpaperBase1ViewPageAdapter(activity: FragmentActivity, private val fragmentList: List<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
