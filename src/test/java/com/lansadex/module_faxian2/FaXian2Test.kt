/*
 * Drives the discovery page of MainActivity under Robolectric and follows its clicks into the
 * list, avatar and wallpaper screens, checking row counts, paging, shown images, saving, sharing
 * and setting the wallpaper. Each screen is built from the next intent the app started, so a click
 * must come before the open that reads it. Images are compared by their top-left pixel against the
 * bundled assets. Saves are counted through the paths given to the media scanner, and asynchronous
 * work is awaited with waitFor.
 */
package com.lansadex.module_faxian2

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.AppUtils
import com.lansadex.baseproject.MainActivity
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.module.wallpaper.WallpaperTest
import com.lansadex.module_faxian2.model.dao.AvatarWallpaperModel
import com.lansadex.module_faxian2.model.entity.AvatarWallpaperEntity
import com.lansadex.module_faxian2.ui.FaXian2Fragment
import com.lansadex.module_faxian2.ui.QingLvAvatarInfoActivity
import com.lansadex.module_faxian2.ui.QingLvListActivity
import com.lansadex.module_faxian2.ui.QingLvWallpaperInfoActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.InputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FaXian2Test {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppUtils.getAppName())
    /**
     * Keeps only media-scanner paths whose parent is the app-named Pictures folder, so the tests
     * count saves there and ignore files scanned anywhere else.
     */
    private fun scanned() = ShadowMediaScannerConnection.getSavedPaths().filter { File(it).parentFile == album }

    /**
     * Polls cond for up to 10 s of wall time and returns at once if it already holds. Each round
     * runs main-looper tasks due in the next 50 ms of virtual time, then sleeps 10 ms so
     * background threads can progress. On timeout it fails with the label.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Removes and returns the oldest unread started intent, so intents are read in the order the
     * clicks started them.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity
    private fun count(rv: RecyclerView) = rv.adapter!!.itemCount
    /**
     * Reads only the top-left pixel and assumes a BitmapDrawable, so two images count as equal
     * when that one pixel matches.
     */
    private fun color(iv: ImageView) = (iv.drawable as BitmapDrawable).bitmap.getPixel(0, 0)
    private fun pixel(input: InputStream) = input.use { BitmapFactory.decodeStream(it) }.getPixel(0, 0)
    private fun asset(path: String) = pixel(app.assets.open(path))
    /**
     * Builds the activity from the next started intent and takes it through create, start and
     * resume, so call it right after the click that launches it.
     */
    private fun <T : android.app.Activity> open(c: Class<T>) = Robolectric.buildActivity(c, started()).setup().get()
    private fun texts(v: View): List<CharSequence> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text)

    private fun discovery(): FaXian2Fragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showPage(2)
        return main.supportFragmentManager.findFragmentByTag("page2") as FaXian2Fragment
    }

    /**
     * Rows exist only once the adapter is filled and laid out, so wait for the view holder before
     * clicking.
     */
    private fun RecyclerView.click(pos: Int) {
        waitFor("row $pos") { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    @Test
    fun discoveryPreviewsThenListsAvatarsAndPagesWallpapers() {
        val f = discovery()
        assertEquals(8, count(f.binding.rvQingTou))
        assertEquals(12, count(f.binding.rvBiZhi))

        f.binding.ivMoreQingTou.performClick()
        assertEquals(12, count(open(QingLvListActivity::class.java).binding.rv))

        f.binding.ivMoreBiZhi.performClick()
        val list = open(QingLvListActivity::class.java).binding
        // Wallpapers page in twenties. A first load-more reaches 40 and returns the layout to
        // idle. A second load-more shows the no-more footer and adds no rows.
        assertEquals(20, count(list.rv))
        list.refreshLayout.autoLoadMore()
        waitFor("page 2") { count(list.rv) == 40 && list.refreshLayout.state == RefreshState.None }
        list.refreshLayout.autoLoadMore()
        waitFor("no more") { "No More Data" in texts(list.refreshLayout) }
        assertEquals(40, count(list.rv))
    }

    @Test
    fun avatarPairsOddWithPreviousEvenWithNextAndSavesBoth() {
        // Row 3 of the preview must show the pair 02a and 02b, and row 4 of the detail list
        // switches to 03a and 03b.
        discovery().binding.rvQingTou.click(3)
        val b = open(QingLvAvatarInfoActivity::class.java).binding
        assertEquals(asset("情头/02a.png"), color(b.ivAvatarLeft))
        assertEquals(asset("情头/02b.png"), color(b.ivAvatarRight))
        b.rv.click(4)
        assertEquals(asset("情头/03a.png"), color(b.ivAvatarLeft))
        assertEquals(asset("情头/03b.png"), color(b.ivAvatarRight))

        // Saving scans both halves into the album, which are compared as a set so their order does
        // not matter; the saved toast follows.
        b.tvXiaZai.performClick()
        waitFor("both saved") { scanned().size == 2 }
        assertEquals(setOf(asset("情头/03a.png"), asset("情头/03b.png")), scanned().map { pixel(File(it).inputStream()) }.toSet())
        waitFor("toast") { ShadowToast.getTextOfLatestToast() == "已保存到系统相册" }
    }

    @Test
    fun wallpaperSavesSharesAndSets() {
        val rv = discovery().binding.rvBiZhi
        rv.click(4)
        // The adapter data holds asset paths, so row 4's path names the image the detail screen
        // must show and save.
        val path = (rv.adapter as BaseRvAdapter<*>).data[4] as String
        val b = open(QingLvWallpaperInfoActivity::class.java).binding
        b.save.performClick()
        waitFor("saved") { scanned().size == 1 }
        assertEquals(asset(path), pixel(File(scanned().single()).inputStream()))

        WallpaperTest.useThisAppCacheDir(app)
        b.share.performClick()
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose stream is a content URI under the app's
        // FileProvider authority.
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.lansadex.baseproject.fileprovider", uri.authority)
        // A URI path such as /cache/x.png maps to x.png in the cache dir, which must hold the same
        // image.
        assertEquals(asset(path), pixel(File(app.cacheDir, uri.path!!.removePrefix("/cache/")).inputStream()))

        b.setup.performClick()
        val wm = shadowOf(WallpaperManager.getInstance(app))
        // The wallpaper may be set asynchronously, so poll until the shadow manager holds a
        // FLAG_SYSTEM bitmap.
        waitFor("wallpaper set") { wm.getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
    }

    /** Rebuilt from its intent, as when restored after the process was killed, a screen shows what it was opened with. */
    @Test
    fun restoredScreensShowWhatTheyWereOpenedWith() {
        val f = discovery().binding
        f.rvBiZhi.click(4)
        val wallpaper = started()
        f.rvQingTou.click(3)
        val avatar = started()
        // Opening rows 5 afterwards means a screen that read the latest selection instead of its
        // own intent would show the wrong image. These two intents are never read.
        f.rvBiZhi.click(5)
        f.rvQingTou.click(5)
        val w = Robolectric.buildActivity(QingLvWallpaperInfoActivity::class.java, wallpaper).setup().get().binding
        assertEquals(asset((f.rvBiZhi.adapter as BaseRvAdapter<*>).data[4] as String), color(w.img))
        val a = Robolectric.buildActivity(QingLvAvatarInfoActivity::class.java, avatar).setup().get().binding
        assertEquals(asset("情头/02a.png"), color(a.ivAvatarLeft))
    }

    @Test
    fun modelReadsAvatarAndWallpaperRowsByPage() {
        val model = AvatarWallpaperModel()
        var all: List<AvatarWallpaperEntity>? = null
        var page: List<AvatarWallpaperEntity>? = null
        var walls: List<AvatarWallpaperEntity>? = null
        // The callbacks arrive asynchronously, hence the wait. With 4 avatar rows, the pair 2 to 2
        // must give the rows after the first two, rows 3 and 4.
        model.getAvatar { all = it }
        model.getAvatar(2 to 2) { page = it }
        model.getWallpaper { walls = it }
        waitFor("rows") { all != null && page != null && walls != null }
        assertEquals(4, all!!.size)
        assertTrue(all!!.all { it.classify == "情头排序" })
        assertEquals(all!!.drop(2), page)
        assertEquals(4, walls!!.size)
        assertTrue(walls!!.all { it.classify == "情侣壁纸排序" })
    }
}
