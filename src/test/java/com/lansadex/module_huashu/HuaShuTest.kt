/*
 * Checks the script screens reached from page 0 of MainActivity. The home button and section lists
 * open HuaShuActivity with a title and content taken from the home_text_N and home_content_N
 * strings, and its title bar copies the content. Search runs through SearchActivity and
 * SearchViewModel, covering blank input, results, history order, clearing and back handling. The
 * last test checks that HuaShuUtil splits the 46 string pairs into four sections once, even when
 * initialised twice.
 */
package com.lansadex.module_huashu

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import com.lansadex.baseproject.App
import com.lansadex.baseproject.MainActivity
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.widget.TitleBar
import com.lansadex.module_huashu.ui.HuaShuActivity
import com.lansadex.module_huashu.ui.SearchActivity
import com.lansadex.module_huashu.ui.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HuaShuTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Looks a string up by resource name, such as home_text_3, so names can be built from a
     * number. An unknown name gives id 0, and getString then throws.
     */
    private fun str(name: String) = app.getString(app.resources.getIdentifier(name, "string", app.packageName))
    private fun next(): Intent = shadowOf(app).nextStartedActivity
    /**
     * An intent to the script screen must name HuaShuActivity and carry the Nth title and content
     * under EXTRA_TITLE and EXTRA_CONTENT.
     */
    private fun assertScript(i: Intent, n: Int) {
        assertEquals(HuaShuActivity::class.java.name, i.component!!.className)
        assertEquals(str("home_text_$n"), i.getStringExtra("EXTRA_TITLE"))
        assertEquals(str("home_content_$n"), i.getStringExtra("EXTRA_CONTENT"))
    }
    /**
     * Clicks without waiting, so the row must already be laid out; if the view holder is missing,
     * the !! throws.
     */
    private fun RecyclerView.click(pos: Int) = findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    private fun history(a: SearchActivity) = (a.findViewById<RecyclerView>(R.id.rvHistory).adapter as BaseRvAdapter<*>).data

    @Test
    fun homeButtonsAndTitlesOpenTheirScriptWhichCopies() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val v = main.supportFragmentManager.findFragmentByTag("page0")!!.requireView()
        // The second home button is labelled with script 3 and opens that script.
        assertEquals(str("home_text_3"), v.findViewById<TextView>(R.id.btn2Text).text)
        v.findViewById<View>(R.id.btn2).performClick()
        assertScript(next(), 3)
        val sections = v.findViewById<RecyclerView>(R.id.rv)
        assertEquals(4, sections.adapter!!.itemCount)
        // Row 1 of the first section's inner list opens script 2.
        sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rv).click(1)
        val intent = next()
        assertScript(intent, 2)
        val a = Robolectric.buildActivity(HuaShuActivity::class.java, intent).setup().get()
        // Child 2 of the title bar copies the script content to the clipboard.
        a.findViewById<TitleBar>(R.id.titleBar).getChildAt(2).performClick()
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(str("home_content_2"), clip.getItemAt(0).text)
    }

    @Test
    fun searchRefusesBlankFindsOpensAndKeepsHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.supportFragmentManager.findFragmentByTag("page0")!!.requireView().findViewById<View>(R.id.search).performClick()
        val a = Robolectric.buildActivity(SearchActivity::class.java, next()).setup().get()
        val input = a.findViewById<EditText>(R.id.inputEdit)
        // A lone space counts as blank, so the search is refused with a toast.
        input.setText(" ")
        a.findViewById<View>(R.id.search).performClick()
        assertEquals("请输入文字后继续", ShadowToast.getTextOfLatestToast())
        input.setText("表白")
        a.findViewById<View>(R.id.search).performClick()
        idle()
        val results = a.findViewById<RecyclerView>(R.id.rvResult)
        // The word gives 7 results, and the first of them opens script 25.
        assertEquals(7, results.adapter!!.itemCount)
        results.click(0)
        assertScript(next(), 25)
        // Back with text in the input only clears it. The later back at an empty input finishes
        // the screen.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals("", input.text.toString())
        assertFalse(a.isFinishing)
        idle()
        assertEquals(listOf("表白"), history(a))
        // A hot entry opens script 1 and adds its title after the earlier history entry.
        a.findViewById<RecyclerView>(R.id.rvHot).click(0)
        assertScript(next(), 1)
        idle()
        assertEquals(listOf("表白", str("home_text_1")), history(a))
        a.findViewById<View>(R.id.clear2).performClick()
        assertEquals(emptyList<String>(), history(a))
        a.onBackPressedDispatcher.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun historyJoinsKeepsLastOfEachAndClearsEmptyIt() {
        val vm = SearchViewModel()
        // Searching 约会, 表白 and 约会 keeps each word once, at its latest place, so the history reads
        // 表白 then 约会. The last replayed state is the current one.
        listOf("约会", "表白", "约会").forEach { vm.search(it) {} }
        assertEquals(listOf("表白", "约会"), vm.state.replayCache.last().historyData)
        vm.clearSearchHistory()
        assertEquals(emptyList<String>(), vm.state.replayCache.last().historyData)
        vm.search("表白") {}
        vm.search("表白") {}
        assertEquals(listOf("表白"), vm.state.replayCache.last().historyData)
    }

    @Test
    fun sectionsPairEachTitleWithItsContentOnce() {
        // Initialising twice must not duplicate. The sections hold 10, 13, 9 and 14 entries, 46 in
        // all, and flattened they are home_text_1..46 and home_content_1..46 in order.
        repeat(2) { HuaShuUtil.initHuaShuData {} }
        val t = with(HuaShuUtil) { listOf(titles1, titles2, titles3, titles4) }
        val c = with(HuaShuUtil) { listOf(content1, content2, content3, content4) }
        assertEquals(listOf(10, 13, 9, 14), t.map { it.size })
        assertEquals(t.map { it.size }, c.map { it.size })
        assertEquals((1..46).map { str("home_text_$it") }, t.flatten())
        assertEquals((1..46).map { str("home_content_$it") }, c.flatten())
    }
}
