/*
 * Exercises the wallpaper pages of MainActivity (pages 4 to 9), their More screens, and
 * WallpaperInfoActivity against StandInServer and the rows in WallpaperDatabase. Every test first
 * points WallpaperUtils at the server's config and waits for isGetNewUrl, since image URLs are
 * handed out only after that. host shows a page, and rows waits until a list has its expected item
 * count and a first image drawn. A row click is checked through the next started activity, and
 * open builds that activity from the captured intent so a flow continues screen by screen. hold
 * hides table rows while a block runs, to test short or empty data.
 */
package com.lansadex.module.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.lansadex.baseproject.MainActivity
import com.lansadex.lib_base.app.BaseApplication
import com.lansadex.module.wallpaper.base.base1.WallpaperBase1MoreActivity
import com.lansadex.module.wallpaper.base.base1.WallpaperBase1Page
import com.lansadex.module.wallpaper.base.base1.WallpaperDynamicMoreActivity
import com.lansadex.module.wallpaper.base.base2.WallpaperBase2MoreActivity
import com.lansadex.module.wallpaper.base.base3.WallpaperBase3MoreActivity
import com.lansadex.module.wallpaper.base.base4.WallpaperBase4MoreActivity
import com.lansadex.module.wallpaper.local.WallpaperDatabase
import com.lansadex.module.wallpaper.local.WallpaperEntity
import com.lansadex.module.wallpaper.local.WallpaperLiveEntity
import com.lansadex.module.wallpaper.service.WallpaperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val app get() = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        StandInServer.start()
        // The App's own config fetch may have run before the server was up.
        WallpaperUtils.init(StandInServer.base + "wallpaper/config.json")
        // Image URLs are withheld until isGetNewUrl is set (see waitForBaseUrl), so the lists
        // would show no images without this wait.
        waitFor { WallpaperUtils.isGetNewUrl }
    }

    /**
     * Advances the main looper in 50 ms steps plus a short real sleep for network and database
     * threads; check throws IllegalStateException after 15 seconds.
     */
    private fun waitFor(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Shows main page [i] and returns its fragment. */
    private fun host(i: Int): Fragment = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .run { showPage(i); supportFragmentManager.findFragmentByTag("page$i")!! }

    /**
     * Builds the activity named in the intent's component with that same intent, so its extras
     * arrive as if it had been started.
     */
    private fun open(i: Intent): Activity = Robolectric.buildActivity(Class.forName(i.component!!.className) as Class<Activity>, i).setup().get()

    /**
     * Started activities are recorded on the application's shadow; this takes the next one and
     * asserts its class.
     */
    private fun next(cls: Class<*>): Intent = shadowOf(app).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

    /** Waits for [n] rows with their images loaded from the server, then returns the list. */
    private fun rows(n: Int, img: Int, find: () -> RecyclerView?): RecyclerView {
        var rv: RecyclerView? = null
        waitFor {
            rv = find()
            // find runs again on every turn because the list may not exist yet, and a drawable on
            // the first child's image shows that at least one server image has loaded.
            rv?.adapter?.itemCount == n && rv!!.childCount > 0 && rv!!.getChildAt(0).findViewById<ImageView>(img).drawable != null
        }
        return rv!!
    }

    /**
     * The pager's pages are child fragments, and the first one's root view is used as the list.
     */
    private fun page(f: Fragment) = { f.childFragmentManager.fragments.firstOrNull()?.view as RecyclerView? }

    private fun page(a: AppCompatActivity) = { a.supportFragmentManager.fragments.firstOrNull()?.view as RecyclerView? }

    private fun clickFirst(rv: RecyclerView): Any? {
        rv.getChildAt(0).performClick()
        // A row click starts WallpaperInfoActivity with the row's entity as the serializable
        // "entity" extra, which is returned so its id and type can be checked.
        return next(WallpaperInfoActivity::class.java).getSerializableExtra("entity")
    }

    private fun tabs(a: Activity, id: Int) = tabs(a.window.decorView, id)

    /**
     * Waits until the tab layout has been filled with three tabs.
     */
    private fun tabs(v: View, id: Int): TabLayout = v.findViewById<TabLayout>(id).also { t -> waitFor { t.tabCount == 3 } }

    private fun click(a: Activity, id: Int) = click(a.window.decorView, id)

    private fun click(v: View, id: Int) = v.findViewById<View>(id).performClick()

    @Test
    fun j11StaticLayout1() {
        val a = host(4).requireView()
        assertEquals("风景", tabs(a, R.id.tl_title).getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.tv_title).text)
        rows(4, R.id.iv_wallpaper) { a.findViewById(R.id.rv3) }
        // tv_more2 opens a 53-row list starting at id 54, which lies between the ranges
        // thirdsAndSlices checks: 1 to 53 and from 107 onward.
        click(a, R.id.tv_more2)
        val more = open(next(WallpaperBase1MoreActivity::class.java))
        assertEquals(54, (clickFirst(rows(53, R.id.iv_wallpaper) { more.findViewById(R.id.rv_wallpaper) }) as WallpaperEntity).id)
    }

    @Test
    fun j12LiveLayout1() {
        val a = host(5).requireView()
        tabs(a, R.id.tl_title)
        rows(4, R.id.iv_wallpaper) { a.findViewById(R.id.rv1) }
        click(a, R.id.tv_more3)
        val more = open(next(WallpaperDynamicMoreActivity::class.java))
        assertEquals(17, (clickFirst(rows(8, R.id.iv_wallpaper) { more.findViewById(R.id.rv_wallpaper) }) as WallpaperLiveEntity).id)
    }

    @Test
    fun j13Layout2() {
        // Pages 6 and 7 share the layout-2 screen. Page 6 shows 3 rows and a More list of 60
        // static entities. Page 7 shows 6 rows and a More list of 24, so e is a WallpaperEntity
        // only when n is 3.
        for ((i, n) in listOf(6 to 3, 7 to 6)) {
            val f = host(i)
            val a = f.requireView()
            tabs(a, R.id.tab_layout)
            rows(n, R.id.item_img, page(f))
            click(a, R.id.tv_more)
            val more = open(next(WallpaperBase2MoreActivity::class.java)) as AppCompatActivity
            tabs(more, R.id.tab_layout)
            val e = clickFirst(rows(if (n == 3) 60 else 24, R.id.item_img, page(more)))
            assertEquals(n == 3, e is WallpaperEntity)
        }
    }

    @Test
    fun j14Layout3() {
        val a = host(8).requireView()
        rows(6, R.id.img_wallpaper) { a.findViewById(R.id.rv_static) }
        // The dynamic list's rows open the detail with a WallpaperLiveEntity.
        assertTrue(clickFirst(rows(6, R.id.img_wallpaper) { a.findViewById(R.id.rv_dynamic) }) is WallpaperLiveEntity)
        click(a, R.id.tv_more_dynamic)
        val more = open(next(WallpaperBase3MoreActivity::class.java)) as AppCompatActivity
        tabs(more, R.id.tab_layout)
        assertTrue(clickFirst(rows(24, R.id.img_wallpaper, page(more))) is WallpaperLiveEntity)
    }

    @Test
    fun j15Layout4() {
        val f = host(9)
        val a = f.requireView()
        tabs(a, R.id.tab_layout)
        rows(30, R.id.item_img, page(f))
        val jx = rows(4, R.id.item_img) { a.findViewById(R.id.rv_tj) }
        // rows needs only one laid-out child, so this waits for all four cards before reading the
        // fourth.
        waitFor { jx.childCount == 4 }
        assertEquals("经典", jx.getChildAt(3).findViewById<TextView>(R.id.tv_type).text)
        // The 经典 card opens a 40-row list that starts at id 121.
        jx.getChildAt(3).performClick()
        val more = open(next(WallpaperBase4MoreActivity::class.java))
        assertEquals(121, (clickFirst(rows(40, R.id.item_img) { more.findViewById(R.id.rv) }) as WallpaperEntity).id)
    }

    /** Robolectric makes an Application per test but WallpaperUtils keeps the first one's dirs: share from this one's. */
    @Test
    fun j16StaticDetail() {
        // Must run before the detail opens, so that saving and sharing use this test's cache
        // folder.
        useThisAppCacheDir(app)
        val a = open(Intent(app, WallpaperInfoActivity::class.java).putExtra("entity", WallpaperEntity(1, "风景", "img/red.png", "img/red.png")))
        waitFor { a.findViewById<ImageView>(R.id.img).drawable != null }
        click(a, R.id.save)
        // Saving downloads the image and passes it to the media scanner; the scanned path must end
        // in red.png and the file must be 105 bytes long.
        waitFor { ShadowMediaScannerConnection.getSavedPaths().any { it.endsWith("/red.png") && File(it).length() == 105L } }
        click(a, R.id.share)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Share starts a chooser, and its wrapped EXTRA_INTENT must carry the image MIME type.
        assertEquals("image/*", shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        click(a, R.id.setup)
        // A static wallpaper shows up as a system bitmap on the shadow WallpaperManager.
        waitFor { shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
    }

    @Test
    fun j16LiveDetail() {
        val a = open(Intent(app, WallpaperInfoActivity::class.java).putExtra("entity", WallpaperLiveEntity(1, "风景", "img/red.png", "video/live.mp4")))
        waitFor { a.findViewById<ImageView>(R.id.img).drawable != null }
        // For a live entity, setup fills LIVE_WALLPAPER_DIR with the downloaded video and then
        // asks to change the live wallpaper to WallpaperService; the file length must match the
        // server's copy.
        click(a, R.id.setup)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val i = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, i.action)
        assertEquals(WallpaperService::class.java.name, i.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
        assertEquals(File("stubs/server/files/wallpaper/video/live.mp4").length(), WallpaperUtils.LIVE_WALLPAPER_DIR.length())
    }

    /** Each More button shows its own integer third; each layout-4 card its own 40-row slice. */
    @Test
    fun thirdsAndSlices() {
        // Each triple is (moreType index, first id, row count). With j11's middle list (54 onward,
        // 53 rows), the three lists cover ids 1 to 53, 54 to 106 and 107 to 160.
        for ((k, first, size) in listOf(Triple(0, 1, 53), Triple(2, 107, 54))) {
            val i = Intent(app, WallpaperBase1MoreActivity::class.java).putExtra(WallpaperBase1Page.STATIC_TITLE, "风景")
                .putExtra(WallpaperBase1MoreActivity.MORE_TYPE, WallpaperBase1Page.moreType[k])
            val a = open(i)
            assertEquals(first, (clickFirst(rows(size, R.id.iv_wallpaper) { a.findViewById(R.id.rv_wallpaper) }) as WallpaperEntity).id)
        }
        for (pos in 0..2) {
            val i = Intent(app, WallpaperBase4MoreActivity::class.java).putExtra("title", "动漫").putExtra("pos", pos)
            val a = open(i)
            // Card pos starts at 161 + pos * 40: ids 161, 201 and 241 for pos 0, 1 and 2.
            assertEquals(161 + pos * 40, (clickFirst(rows(40, R.id.item_img) { a.findViewById(R.id.rv) }) as WallpaperEntity).id)
        }
    }

    /** Moves the rows that [where] picks out of [table] while [block] runs, then puts them back. */
    private fun hold(table: String, where: String, vararg args: Any, block: () -> Unit) {
        // Copies the matching rows into a held_ table and deletes them; finally puts them back, so
        // later tests see full data even when block fails. args fill the ? placeholders of where
        // in both statements.
        val db = WallpaperDatabase.instance.openHelper.writableDatabase
        db.execSQL("CREATE TABLE held_$table AS SELECT * FROM $table WHERE $where", args)
        db.execSQL("DELETE FROM $table WHERE $where", args)
        try { block() } finally {
            db.execSQL("INSERT INTO $table SELECT * FROM held_$table")
            db.execSQL("DROP TABLE held_$table")
        }
    }

    /** One category, or none, still gives working pagers; a short category previews what its thirds hold. */
    @Test
    fun fewCategoriesAndShortCategories() {
        // Only 风景 rows with id up to 5 remain, and the three preview lists must then show 1, 2 and
        // 2 rows.
        hold("wallpaper", "classify != ? OR id > ?", "风景", 5) {
            val a = host(4).requireView()
            for ((id, n) in listOf(R.id.rv1 to 1, R.id.rv2 to 2, R.id.rv3 to 2)) rows(n, R.id.iv_wallpaper) { a.findViewById(id) }
        }
        // Only 风景 live rows remain, and rv1 must still fill to 4.
        hold("wallpaper_live", "classify != ?", "风景") {
            val a = host(5).requireView()
            rows(4, R.id.iv_wallpaper) { a.findViewById(R.id.rv1) }
        }
        // A where of "1" matches every row, so both tables are emptied; each pager only has to get
        // an adapter, which shows that empty data still builds the pages.
        hold("wallpaper", "1") {
            hold("wallpaper_live", "1") {
                val more = listOf(WallpaperBase2MoreActivity::class.java, WallpaperBase3MoreActivity::class.java).map { open(Intent(app, it)).window.decorView }
                val pagers = (listOf(host(6).requireView(), host(7).requireView()) + more).map { it.findViewById<ViewPager2>(R.id.viewpager) }
                waitFor { pagers.all { it.adapter != null } }
            }
        }
    }

    /** Image URLs wait for the configured base URL; a config that cannot be read keeps the last one. */
    @Test
    fun waitForBaseUrl() {
        Thread.sleep(1000) // lets the App's own config fetch end first
        val base = WallpaperUtils.WALLPAPER_BASE_URL
        assertEquals(StandInServer.base + "wallpaper/", base)
        // With the flag cleared, getImageUrl holds its callback, and a second of looper time
        // passes with no answer.
        WallpaperUtils.isGetNewUrl = false
        var got: String? = null
        WallpaperUtils.getImageUrl("img/red.png") { got = it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, got)
        // A missing file and an unreachable host both fail to load, the flag stays false, and the
        // held callback keeps waiting.
        wallpaperInit(StandInServer.base + "missing.json")
        wallpaperInit("http://127.0.0.1:1/config.json")
        assertEquals(false, WallpaperUtils.isGetNewUrl)
        // Once a config is read, the held callback gets the base URL joined with the relative
        // path.
        wallpaperInit(StandInServer.base + "wallpaper/config.json")
        waitFor { got != null }
        assertEquals(base + "img/red.png", got)
    }

    companion object {
        /**
         * Robolectric makes a new app for each test, but WallpaperUtils keeps the first one's cache
         * folder and FileProvider its first roots: point both at this test's app before sharing.
         */
        fun useThisAppCacheDir(app: android.content.Context) {
            // Writes the static field through sun.misc.Unsafe at its static base and offset, which
            // works whether or not the field is final; clearing FileProvider's sCache next makes
            // it rebuild its roots from the current app.
            val f = WallpaperUtils::class.java.getDeclaredField("PRIVATE_CACHE_DIR")
            val u = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            u.putObject(u.staticFieldBase(f), u.staticFieldOffset(f), app.cacheDir)
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        }
    }
}
