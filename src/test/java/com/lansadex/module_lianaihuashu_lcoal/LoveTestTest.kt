/*
 * Walks page 1 of MainActivity. One shortcut opens a screen titled home_text_20, its list fills to
 * 20 rows, and the tutorial entry leads through TestListActivity, TestActivity and
 * TestResultActivity. Each screen is built from the next started intent and checked against the
 * first item of LiaoBaRepository.getLoveTestData.
 */
package com.lansadex.module_lianaihuashu_lcoal

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import com.lansadex.baseproject.App
import com.lansadex.baseproject.MainActivity
import com.lansadex.lib_base.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoveTestTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private fun next(): Intent = shadowOf(app).nextStartedActivity
    private fun RecyclerView.loaded(): RecyclerView {
        // Runs the main looper up to 100 times, 20 ms apart, until the adapter has rows. It
        // returns the list even if it stays empty, which leaves the failure to the count
        // assertion.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); if (adapter!!.itemCount > 0) return this; Thread.sleep(20) }
        return this
    }

    @Test
    fun shortcutsListTestAndResult() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showPage(1)
        val v = main.supportFragmentManager.findFragmentByTag("page1")!!.requireView()
        v.findViewById<View>(R.id.ll6).performClick()
        assertEquals(app.getString(R.string.home_text_20), next().getStringExtra("EXTRA_TITLE"))
        assertEquals(20, v.findViewById<RecyclerView>(R.id.rv).loaded().adapter!!.itemCount)
        v.findViewById<View>(R.id.sclJiaocheng).performClick()
        val list = Robolectric.buildActivity(TestListActivity::class.java, next()).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv).loaded()
        assertEquals(LiaoBaRepository.getLoveTestData().size, rv.adapter!!.itemCount)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val test = Robolectric.buildActivity(TestActivity::class.java, next()).setup().get()
        val data = LiaoBaRepository.getLoveTestData()[0]
        assertEquals(data.title, test.findViewById<TextView>(R.id.label).text)
        // Child 3 of the title bar opens the result screen, whose content must be the item's
        // options.
        test.findViewById<TitleBar>(R.id.titleBar).getChildAt(3).performClick()
        val result = Robolectric.buildActivity(TestResultActivity::class.java, next()).setup().get()
        assertEquals(data.options, result.findViewById<TextView>(R.id.content).text)
    }
}
