/*
 * Shows each of MainActivity's eleven pages in turn, waits until each one has more than one
 * non-blank text on screen, then checks that the diary button starts CreateDiaryActivity. The
 * companion starts StandInServer once for the class. It also holds waitFor and texts, which
 * StartApp uses too.
 */
package com.lansadex.baseproject

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun everyPageShowsItsContent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Pages are tagged "page0" to "page10", so showPage(i) must have put the fragment in place
        // before the lookup.
        repeat(11) { i ->
            activity.showPage(i)
            val page = activity.supportFragmentManager.findFragmentByTag("page$i")!!
            assertTrue("page $i", waitFor { page.isVisible && texts(page.requireView()).size > 1 })
        }
        activity.findViewById<View>(R.id.diary).performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("CreateDiaryActivity"))
    }

    companion object {
        @BeforeClass @JvmStatic
        fun server() = StandInServer.start()

        /** Runs the main looper until the condition holds or five seconds pass. */
        fun waitFor(condition: () -> Boolean): Boolean {
            // Returns false on timeout instead of failing, so each caller decides whether to
            // assert.
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return true
                Thread.sleep(50)
            }
            return false
        }

        /** The texts of the shown TextViews under the view. */
        fun texts(view: View): List<String> = when {
            // isShown is false when any parent is hidden, so a hidden subtree adds nothing, and
            // blank texts are dropped.
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
