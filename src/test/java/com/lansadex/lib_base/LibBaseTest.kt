/*
 * Checks the lib_base adapter helpers in two places: the list in TestListActivity against
 * LiaoBaRepository's data, and an adapter built by AdapterUtils.bindingInit on a plain
 * RecyclerView. row scrolls a list to a position and steps the main looper until a holder for it
 * is laid out, so clicks land on real item views. The second test shows that the empty view fills
 * the list until data is set, after which rows are binding holders.
 */
package com.lansadex.lib_base

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lansadex.baseproject.databinding.ComwenjiuyuwvcomWenjiuYuwvAmoswbb27ActivityJrxxdc2Binding as RowBinding
import com.lansadex.lib_base.adapter.AdapterUtils
import com.lansadex.lib_base.adapter.binding.BaseBindingHolder
import com.lansadex.module_lianaihuashu_lcoal.LiaoBaRepository
import com.lansadex.module_lianaihuashu_lcoal.TestActivity
import com.lansadex.module_lianaihuashu_lcoal.TestListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibBaseTest {
    /**
     * Holders exist only after layout follows the scroll, so the looper is advanced in 20 ms steps
     * for up to ten seconds, and a missing row fails with its position.
     */
    private fun RecyclerView.row(pos: Int): RecyclerView.ViewHolder {
        scrollToPosition(pos)
        val end = System.currentTimeMillis() + 10_000
        while (findViewHolderForAdapterPosition(pos) == null) {
            assertTrue("no row $pos", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return findViewHolderForAdapterPosition(pos)!!
    }

    @Test
    fun testListShowsRowsAndOpensTheTest() {
        val activity = Robolectric.buildActivity(TestListActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(com.lansadex.module_lianaihuashu_lcoal.R.id.rv)
        val row = rv.row(1)
        // The repository is read again here, so the check expects it to return the same items in
        // the same order.
        val all = LiaoBaRepository.getLoveTestData()
        assertEquals(all.size, rv.adapter!!.itemCount)
        row.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TestActivity::class.java.name, next.component!!.className)
        // The clicked row's item travels as the serializable "data" extra, so row 1 must carry
        // all[1].
        assertEquals(all[1], next.getSerializableExtra("data"))
    }

    @Test
    fun adapterInflatesItsBindingAndShowsEmptyViewWithoutData() {
        val activity = Robolectric.buildActivity(TestListActivity::class.java).setup().get()
        val clicks = mutableListOf<Pair<String, Int>>()
        val adapter = AdapterUtils.bindingInit<String, RowBinding> {
            onBind { holder, item -> holder.binding.tvTextIoqvqv.text = item }
        }.apply { setOnClickListener2 { item, p -> clicks += item to p } }
        // With no data yet, the adapter shows this platform layout as row 0: a TextView in a
        // holder that is not a BaseBindingHolder.
        adapter.setEmptyView(android.R.layout.simple_list_item_1)
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(rv)
        assertTrue(rv.row(0).itemView is TextView && rv.row(0) !is BaseBindingHolder<*>)
        // After setNewData each row gets a RowBinding, and onBind copies its string into
        // tvTextIoqvqv. Clicking row 1 then reports ("b", 1) through setOnClickListener2.
        adapter.setNewData(listOf("a", "b"))
        val row = rv.row(1) as BaseBindingHolder<*>
        assertEquals("b", (row.binding as RowBinding).tvTextIoqvqv.text.toString())
        row.itemView.performClick()
        assertEquals(listOf("b" to 1), clicks)
    }
}
