/*
 * Calls each RequestAPIUtil request against StandInServer and checks what reaches the success or
 * failure callback. Requests run in the lifecycleScope of a hand-made LifecycleOwner held at
 * RESUMED, so no activity is needed. The server is started before each test and stopped after it.
 * call gives the test an AtomicReference for the callbacks to fill and pumps the main looper until
 * it is set, because the callbacks arrive on the main thread.
 */
package com.galvivex.module_tianxing

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.galvivex.module_tianxing.bean.FlowerResult
import com.galvivex.module_tianxing.bean.StarPairingResult
import com.galvivex.module_tianxing.bean.StarResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class RequestAPIUtilTest {
    /**
     * The state is set to RESUMED in setUp and never lowered, so lifecycleScope is not cancelled
     * during a test.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }
    private val scope get() = owner.lifecycleScope

    @Before
    fun setUp() {
        owner.registry.currentState = Lifecycle.State.RESUMED
        StandInServer.start()
    }

    @After
    fun tearDown() = StandInServer.stop()

    /** Runs a call, idling the main looper until it reports, and returns what it reported. */
    private fun call(block: (AtomicReference<Any>) -> Unit): Any {
        val got = AtomicReference<Any>()
        block(got)
        val end = System.currentTimeMillis() + 10_000
        // The loop ends only on a non-null value, so every callback here stores something, such as
        // the string "fail" where failure carries no argument.
        while (got.get() == null) {
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return got.get()
    }

    @Test
    fun serverDataReachesSuccessOnMainThread() {
        var onMain = false
        val star = call { r ->
            RequestAPIUtil.getStarBeans(scope, "白羊座", "2024-05-01", {
                // Records whether success ran on the main looper's thread.
                onMain = Looper.myLooper() == Looper.getMainLooper(); r.set(it)
            }, { r.set("fail") })
        } as StarResult
        assertTrue(onMain)
        assertEquals(9, star.list.size)
        assertEquals("综合指数", star.list[0].type)

        val pair = call { r -> RequestAPIUtil.getStarPairingBeans(scope, "白羊座", "双子座", { r.set(it) }, { r.set("fail") }) }
        assertEquals("风助火势，十分投缘。", (pair as StarPairingResult).content)

        // getHuaYu's success gets the result and a count; 5 is passed, but the answer holds 2
        // entries and n is expected to be 2.
        val flowers = call { r -> RequestAPIUtil.getHuaYu(scope, "玫瑰", 5, { f, n -> r.set(f to n) }, { r.set(it) }) }
        val (f, n) = flowers as Pair<*, *>
        assertEquals(listOf("玫瑰：热恋", "白玫瑰：尊敬"), (f as FlowerResult).newslist.map { it.content })
        assertEquals(2, n)
    }

    @Test
    fun codesAndFailures() {
        val words = call { r -> RequestAPIUtil.getRusticLoveWords(scope, 2, { r.set(it) }, { r.set(it) }) }
        assertEquals(listOf("你是我的今天，也是我的明天。", "见到你的那天，天气都变好了。"), words)
        // A count of 0 and an unknown flower come back as server codes, 280 and 250, which reach
        // failure as plain Ints.
        assertEquals(280, call { r -> RequestAPIUtil.getRusticLoveWords(scope, 0, { r.set(it) }, { r.set(it) }) })
        assertEquals(250, call { r -> RequestAPIUtil.getHuaYu(scope, "无此花", 3, { _, _ -> r.set("ok") }, { r.set(it) }) })
        assertEquals("fail", call { r -> RequestAPIUtil.getStarBeans(scope, "无此星座", "2024-05-01", { r.set(it) }, { r.set("fail") }) })

        // With the server stopped the request itself fails. getRusticLoveWords then reports -1,
        // and onMain turns any failure delivered off the main thread into "off main", so each
        // equality also checks the thread.
        StandInServer.stop()
        val onMain = { it: Any -> if (Looper.myLooper() == Looper.getMainLooper()) it else "off main" }
        assertEquals(-1, call { r -> RequestAPIUtil.getRusticLoveWords(scope, 2, { r.set(it) }, { r.set(onMain(it)) }) })
        assertEquals("fail", call { r -> RequestAPIUtil.getBirPersonalityBeans(scope, 2, 3, { r.set(it) }, { r.set(onMain("fail")) }) })
    }
}
