/*
 * Drives the pairing page of MainActivity (page 3) under Robolectric and checks blood-type and
 * sign pairing against the rows in StarDatabase. The lazy activity and b are built once per test
 * instance: the first touch of b sets up the activity, shows page 3 and finds the fragment by its
 * "page3" tag. Blood types are picked through the latest alert dialog's item list. Signs are
 * picked through the wv_xz wheel, found from the window's decor view. waitFor pumps the main
 * looper because dialogs and database reads finish on later looper turns.
 */
package com.galvivex.module_tianxing

import android.os.Looper
import android.view.View
import com.contrarywind.view.WheelView
import com.dratevio.module_local_star_pairing.room.StarDatabase
import com.galvivex.module_tianxing.databinding.PersonDialogStarPeiDuiBinding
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
    private val activity by lazy { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    private val b by lazy {
        // The tag lookup relies on showPage having put the fragment in the fragment manager as
        // "page3".
        activity.showPage(3)
        (activity.supportFragmentManager.findFragmentByTag("page3") as PersonMainFragment).binding
    }
    /**
     * Pickers and dialogs are searched from the window's decor view rather than from the page
     * binding.
     */
    private val decor get() = activity.window.decorView

    /**
     * Advances the main looper in 100 ms steps, with a short real sleep for background work, for
     * up to ten seconds, then asserts the condition so that a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /**
     * The row's click opens a list dialog, and index picks an item: in the blood test, 0 on llXz
     * and 3 on llBir give the "A型女与O型男" title.
     */
    private fun pickBlood(row: View, index: Int) {
        row.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    private fun pickSign(row: View, turn: (WheelView) -> Unit) {
        row.performClick()
        // The wheel exists only while the picker is up, so its presence marks the picker open and
        // its absence after tv_ok marks it closed.
        waitFor { decor.findViewById<View>(R.id.wv_xz) != null }
        turn(decor.findViewById(R.id.wv_xz))
        decor.findViewById<View>(R.id.tv_ok).performClick()
        waitFor { decor.findViewById<View>(R.id.wv_xz) == null }
    }

    @Test
    fun bloodPairingNeedsBothTypesAndShowsTheirReading() {
        // With no type chosen the start row only shows a toast, asking first for the woman's type
        // and then for the man's.
        b.llStartYunShi.performClick()
        assertEquals("请选择女生血型", ShadowToast.getTextOfLatestToast())
        pickBlood(b.llXz, 0)
        b.llStartYunShi.performClick()
        assertEquals("请选择男生血型", ShadowToast.getTextOfLatestToast())
        pickBlood(b.llBir, 3)
        // The picker dialog is kept so the wait can tell when a newer dialog, the result, has
        // replaced it.
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        b.llStartYunShi.performClick()
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== picker }
        val tip = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("A型女与O型男：天作之合", tip.title)
        assertTrue(tip.message.startsWith("她细心认真，重视承诺；他直爽果断"))
    }

    @Test
    fun constellationPairingReadsTheManAsBoys() {
        // The woman's wheel is left untouched and the man's is scrolled far upward; the assertion
        // below expects these to give 天秤座 and 白羊座.
        pickSign(b.llNv) {}
        pickSign(b.llNan) { it.scrollBy(0, -100000) }
        assertEquals("天秤座" to "白羊座", b.tvStarNv.text.toString() to b.tvStarNan.text.toString())
        b.ivPeidui.performClick()
        waitFor { decor.findViewById<View>(R.id.iv_zs_qq) != null }
        // The DAO takes the man's sign first and without the 座 suffix, as the boys/girls check in
        // the last test confirms.
        val row = runBlocking { StarDatabase.getInstance().dao().getDataByStar2("白羊", "天秤") }
        // The dialog binding is rebuilt from the view two parents above tv_content, so this
        // depends on that layout's nesting.
        val d = PersonDialogStarPeiDuiBinding.bind(decor.findViewById<View>(R.id.tv_content).parent.parent as View)
        assertEquals(listOf("天秤座女", "白羊座男", row.description), listOf(d.tvStarNv, d.tvStarNan, d.tvContent).map { it.text.toString() })
        // The length of each index string picks the image: an index of length 3 must show
        // zhiShuImg[3].
        listOf(d.ivZsAq to row.aqindex, d.ivZsYq to row.yqindex, d.ivZsHy to row.hyindex, d.ivZsQq to row.qqindex)
            .forEach { (iv, stars) -> assertEquals(zhiShuImg[stars.length], shadowOf(iv.drawable).createdFromResId) }
        d.tvClose.performClick()
        assertEquals("", b.tvStarNv.text.toString() + b.tvStarNan.text)
    }

    @Test
    fun everyPairIsStoredInOrderWithRatingsThatHaveAnImage() = runBlocking {
        val dao = StarDatabase.getInstance().dao()
        val blood = listOf("a", "b", "ab", "o")
        for (one in blood) for (two in blood) assertEquals(one to two, dao.getDataByBlood(one, two).let { it.one to it.two })
        // The two orders hold different text, so the lookups depend on order and swapped arguments
        // would show another reading.
        assertNotEquals(dao.getDataByBlood("a", "o").detail, dao.getDataByBlood("o", "a").detail)
        val signs = constellation.map { it.removeSuffix("座") }
        for (boy in signs) for (girl in signs) {
            val row = dao.getDataByStar2(boy, girl)
            assertEquals(boy to girl, row.boys to row.girls)
            // Every index length must be a valid position in zhiShuImg, because the dialog uses
            // that length to choose an image.
            listOf(row.aqindex, row.yqindex, row.hyindex, row.qqindex).forEach { assertTrue(it.length in zhiShuImg.indices) }
        }
        assertNotEquals(dao.getDataByStar2("白羊", "天秤").description, dao.getDataByStar2("天秤", "白羊").description)
    }
}
