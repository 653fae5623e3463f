package com.galvivex.module_tianxing

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.contrarywind.view.WheelView
import com.dratevio.module_local_star_pairing.room.StarDatabase
import com.galvivex.module_tianxing.ui.person.PersonMainFragment
import com.lansadex.baseproject.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PersonMainFragmentTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val page = activity.run { showPage(3); supportFragmentManager.findFragmentByTag("page3") as PersonMainFragment }
    private val b = page.binding
    private val decor get() = activity.window.decorView

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun pickBlood(row: View, index: Int) {
        row.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    private fun pickSign(row: View, turn: (WheelView) -> Unit) {
        row.performClick()
        waitFor { decor.findViewById<View>(R.id.wv_xz) != null }
        turn(decor.findViewById(R.id.wv_xz))
        decor.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { decor.findViewById<View>(R.id.wv_xz) == null }
    }

    @Test
    fun bloodPairingNeedsBothTypesAndShowsTheirReading() {
        b.llStartYunShi.performClick()
        assertEquals("请选择女生血型", ShadowToast.getTextOfLatestToast())
        pickBlood(b.llXz, 0)
        b.llStartYunShi.performClick()
        assertEquals("请选择男生血型", ShadowToast.getTextOfLatestToast())
        pickBlood(b.llBir, 3)
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        b.llStartYunShi.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== picker }
        val tip = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("A型女与O型男：天作之合", tip.title)
        assertTrue(tip.message.startsWith("她细心认真，重视承诺；他直爽果断"))
    }

    @Test
    fun constellationPairingReadsTheManAsBoys() {
        pickSign(b.llNv) {}
        pickSign(b.llNan) { it.scrollBy(0, 100000) }
        assertEquals("天秤座" to "白羊座", b.tvStarNv.text.toString() to b.tvStarNan.text.toString())
        b.ivPeidui.performClick()
        waitFor { decor.findViewById<View>(R.id.iv_zs_qq) != null }
        val row = runBlocking { StarDatabase.getInstance().dao().getDataByStar2("白羊", "天秤") }
        fun text(id: Int) = decor.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("天秤座女", "白羊座男", row.description), listOf(text(R.id.tv_star_nv), text(R.id.tv_star_nan), text(R.id.tv_content)))
        listOf(R.id.iv_zs_aq to row.aqindex, R.id.iv_zs_yq to row.yqindex, R.id.iv_zs_hy to row.hyindex, R.id.iv_zs_qq to row.qqindex)
            .forEach { (id, stars) ->
                assertEquals(zhiShuImg[stars.length], shadowOf(decor.findViewById<ImageView>(id).drawable).createdFromResId)
            }
        decor.findViewById<View>(R.id.tv_close).performClick()
        assertEquals("", b.tvStarNv.text.toString() + b.tvStarNan.text)
    }

    @Test
    fun everyPairIsStoredInOrderWithRatingsThatHaveAnImage() = runBlocking {
        val dao = StarDatabase.getInstance().dao()
        val blood = listOf("a", "b", "ab", "o")
        for (one in blood) for (two in blood) assertEquals(one to two, dao.getDataByBlood(one, two).let { it.one to it.two })
        assertNotEquals(dao.getDataByBlood("a", "o").detail, dao.getDataByBlood("o", "a").detail)
        val signs = constellation.map { it.removeSuffix("座") }
        for (boy in signs) for (girl in signs) {
            val row = dao.getDataByStar2(boy, girl)
            assertEquals(boy to girl, row.boys to row.girls)
            listOf(row.aqindex, row.yqindex, row.hyindex, row.qqindex).forEach { assertTrue(it.length in zhiShuImg.indices) }
        }
        assertNotEquals(dao.getDataByStar2("白羊", "天秤").description, dao.getDataByStar2("天秤", "白羊").description)
    }
}
