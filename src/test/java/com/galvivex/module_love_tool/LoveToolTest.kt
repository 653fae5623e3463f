/*
 * Robolectric tests of the diary and memorial day editors. They drive the views directly and check
 * both toast messages and the row written to LoveToolDatabase. open builds and starts an activity
 * with an optional entity sent as a Gson JSON extra. click and pickDate act and then idle the main
 * looper. saved taps save, waits for the screen to finish, and reads the row back with raw SQL.
 */
package com.galvivex.module_love_tool

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import androidx.test.core.app.ApplicationProvider
import com.galvivex.module_love_tool.room.DiaryBean
import com.galvivex.module_love_tool.room.LoveToolDatabase
import com.galvivex.module_love_tool.room.MemorialDayBean
import com.galvivex.module_love_tool.ui.activity.CreateDiaryActivity
import com.galvivex.module_love_tool.ui.activity.CreateMemorialDayActivity
import com.google.gson.Gson
import com.lansadex.lib_base.utils.TimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoveToolTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The extra is JSON text rather than the object, so the activity must parse it with Gson.
     */
    private fun <A : Activity> open(cls: Class<A>, extra: Pair<String, Any>? = null): A =
        Robolectric.buildActivity(cls, Intent(context, cls).apply { extra?.let { putExtra(it.first, Gson().toJson(it.second)) } })
            .setup().get()

    /**
     * Runs main-looper tasks due within the next 100 ms of fake time, letting posted work and
     * toasts happen.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun click(v: View): CharSequence? {
        v.performClick()
        idle()
        // Returns the newest toast, which may be an older one if this click showed none.
        return ShadowToast.getTextOfLatestToast()
    }

    /** Saves, waits (bounded) for the screen to close and returns the row with that id, or the newest. */
    private fun saved(a: Activity, save: View, table: String, id: Int? = null): List<String> {
        save.performClick()
        val end = System.currentTimeMillis() + 10000
        // Polls for up to 10 s of wall time. Thread.sleep gives work off the main looper real time
        // to finish. On timeout, control falls through to the toast assertion.
        while (!a.isFinishing && System.currentTimeMillis() < end) idle().also { Thread.sleep(20) }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // coalesce uses the given id or, when id is null, the largest id in the table. Columns
        // come back as strings in table order, id first.
        val c = LoveToolDatabase.getInstance(context).openHelper.readableDatabase
            .query("select * from $table where id = coalesce(?, (select max(id) from $table))", arrayOf(id))
        // An empty result makes moveToFirst false, and getString then throws.
        return c.use { it.moveToFirst(); List(it.columnCount) { i -> it.getString(i) } }
    }

    private fun pickDate(tvDate: View, y: Int? = null) {
        tvDate.performClick()
        ShadowDialog.getLatestDialog().run {
            // DatePicker months are zero-based, so this picks 2024-02-14. With no year, the picker
            // keeps its initial date.
            y?.let { findViewById<DatePicker>(R.id.timepicker).updateDate(it, 1, 14) }
            findViewById<View>(R.id.tv_ok).performClick()
        }
    }

    @Test
    fun diaryChecksEachFieldInTurnThenStoresThem() {
        val a = open(CreateDiaryActivity::class.java)
        val b = a.binding
        // Each save reports only the first missing field, so the checks follow the editor's order:
        // date, weather, mood, content.
        assertEquals("请先选择日期", click(b.tvSave))
        pickDate(b.tvDate, 2024)
        assertEquals("2024年02月14日", b.tvDate.text.toString())
        assertEquals("请先选择天气", click(b.tvSave))
        // Fourth weather item. Its index 3 is the value the row stores.
        click(b.rvWeather.getChildAt(3))
        assertTrue(b.rvWeather.getChildAt(3).isSelected && !b.rvWeather.getChildAt(0).isSelected)
        assertEquals("请先选择心情", click(b.tvSave))
        click(b.rvMood.getChildAt(1))
        assertEquals("请输入日记内容", click(b.tvSave))
        // An empty plan is refused before it reaches the list.
        assertEquals("请先输入计划内容", click(b.ivAddPlan))
        listOf("看电影", "吃火锅").forEach { b.etPlan.setText(it); click(b.ivAddPlan) }
        // The expected row shows the surrounding spaces trimmed before storing.
        b.etDiary.setText(" 今天很开心 ")
        // drop(1) skips the generated id. Plans are stored joined by commas.
        assertEquals(listOf("2024年02月14日", "3", "1", "看电影,吃火锅", "今天很开心"), saved(a, b.tvSave, "diary").drop(1))
    }

    @Test
    fun editedDiaryKeepsItsIdAndTakesNoSixthPlan() {
        // The bean already has four plans, so e reaches the limit of 5 and f is refused with a
        // toast.
        val a = open(CreateDiaryActivity::class.java, CreateDiaryActivity.DIARY to DiaryBean(77, "2024年01月01日", 1, 2, "a,b,c,d", "旧"))
        val b = a.binding
        assertEquals("2024年01月01日" to "旧", b.tvDate.text.toString() to b.etDiary.text.toString())
        listOf("e", "f").forEach { b.etPlan.setText(it); click(b.ivAddPlan) }
        assertEquals("最多只能添加5个计划哦！", ShadowToast.getTextOfLatestToast())
        assertEquals(5, b.rvPlan.adapter!!.itemCount)
        b.etDiary.setText("新")
        // The update keeps id 77 and appends only e.
        assertEquals(listOf("77", "2024年01月01日", "1", "2", "a,b,c,d,e", "新"), saved(a, b.tvSave, "diary", 77))
    }

    @Test
    fun memorialDayNeedsTitleAndDateAndKeepsItsIdWhenEdited() {
        val a = open(CreateMemorialDayActivity::class.java)
        val b = a.binding
        // Title is checked before date.
        assertEquals("请输入标题纪念日", click(b.tvAdd))
        b.etTitle.setText("相识纪念日")
        assertEquals("请选择日期", click(b.tvAdd))
        // No year is given, so the confirmed date is today, which matches dateChineseString for
        // the current time.
        pickDate(b.tvDate)
        val row = saved(a, b.tvAdd, "memorial_day")
        assertEquals(listOf("相识纪念日", TimeUtils.dateChineseString(System.currentTimeMillis())), row.subList(1, 3))
        // The fourth column is read back as a positive Long.
        assertTrue(row[3].toLong() > 0)
        // Rebuilt from the stored row to reopen the editor in edit mode.
        val md = MemorialDayBean(row[0].toInt(), row[1], row[2], row[3].toLong())
        val e = open(CreateMemorialDayActivity::class.java, CreateMemorialDayActivity.MEMORIAL_DAY to md)
        // Edit mode labels the button with SAVE.
        assertEquals(CreateMemorialDayActivity.SAVE, e.binding.tvAdd.text.toString())
        e.binding.etTitle.setText("相恋纪念日")
        // Only the title changes. The id, the date and the fourth column are kept.
        assertEquals(listOf(row[0], "相恋纪念日", row[2], row[3]), saved(e, e.binding.tvAdd, "memorial_day", md.id))
    }
}
