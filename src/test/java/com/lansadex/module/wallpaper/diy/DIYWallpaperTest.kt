/*
 * Walks the DIY wallpaper flow: page 10 of MainActivity, the DIYWallpaperActivity editor, the
 * saved list and its More screen, and the detail screen with album save and delete. Each test
 * seeds and reads CustomWallpaperDatabase through its dao, and the lists are checked by the paths
 * in their adapters' data. Each next activity is built from the intent the previous one started,
 * so every screen gets the extras it was really given. waitFor pumps the main looper until a
 * condition holds and reports the latest toast if it times out, because saves and list updates
 * finish on later looper turns.
 */
package com.lansadex.module.wallpaper.diy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.GsonUtils
import com.lansadex.baseproject.MainActivity
import com.lansadex.lib_base.adapter.BaseRvAdapter
import com.lansadex.lib_base.widget.sticker.DrawableSticker
import com.lansadex.lib_base.widget.sticker.TextSticker
import com.lansadex.module.wallpaper.databinding.ModuleWallpaperDiyActivityWallpaperBinding
import com.lansadex.module.wallpaper.diy.activity.DIYWallpaperActivity
import com.lansadex.module.wallpaper.diy.activity.DetailCustomWallpaperActivity
import com.lansadex.module.wallpaper.diy.activity.MoreCustomWallpaperActivity
import com.lansadex.module.wallpaper.diy.adapter.ColorAdapter
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperDatabase
import com.lansadex.module.wallpaper.diy.data.CustomWallpaperEntity
import com.lansadex.module.wallpaper.diy.fragment.DIYWallpaperFragment
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DIYWallpaperTest {
    private val dao get() = CustomWallpaperDatabase.instance.dao

    @Before
    fun setUp() = StandInServer.start()

    @After
    fun tearDown() = StandInServer.stop()

    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            assertTrue("timed out: $what; toast " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /**
     * Waits for the row's holder so the click reaches a laid-out item view.
     */
    private fun RecyclerView.click(pos: Int) {
        waitFor("row $pos") { findViewHolderForAdapterPosition(pos) != null }
        findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
    }

    /**
     * Reads the adapter's data rather than its views, so rows off screen count too.
     */
    private fun RecyclerView.paths() = (adapter as BaseRvAdapter<*>).data.map { (it as CustomWallpaperEntity).path }

    private fun maker() = Robolectric.buildActivity(DIYWallpaperActivity::class.java).setup().get().binding

    /**
     * ivAdd's click turns etv's text into a TextSticker, and the newest sticker is last in the
     * list.
     */
    private fun ModuleWallpaperDiyActivityWallpaperBinding.addText(text: String): TextSticker {
        etv.setText(text)
        ivAdd.performClick()
        return stickerView.stickers.last() as TextSticker
    }

    /**
     * Reads the colour of ivBg's ColorDrawable background; a picked photo is checked through
     * ivBg's drawable instead.
     */
    private val ModuleWallpaperDiyActivityWallpaperBinding.bg get() = (ivBg.background as ColorDrawable).color

    private fun <T : Activity> next(from: Activity, c: Class<T>): T =
        Robolectric.buildActivity(c, shadowOf(from).nextStartedActivity).setup().get()

    @Test
    fun makeSaveListOpenSaveToAlbumAndDelete() {
        // Four older rows make five saved rows in all, so the page's list must keep only the
        // newest four.
        runBlocking { repeat(4) { dao.add(CustomWallpaperEntity("/old$it.png")) } }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showPage(10)
        val page = main.supportFragmentManager.findFragmentByTag("page10") as DIYWallpaperFragment
        page.binding.ivTop.performClick()
        val b = next(main, DIYWallpaperActivity::class.java).binding
        // On the starting tab, colour row 3 sets the background.
        b.rvColor.click(3)
        assertEquals(Color.parseColor("#F0145E"), b.bg)
        // Blank text is refused with a toast, and no sticker is added.
        b.etv.setText("  ")
        b.ivAdd.performClick()
        assertEquals("请先输入文本内容", ShadowToast.getTextOfLatestToast())
        assertTrue(b.stickerView.stickers.isEmpty())
        // Tab 1 picks a font and tab 2 the text colour, and both apply to the next text added:
        // colour row 1 gives #6435BB, and the typeface is set.
        b.tabLayout.getTabAt(1)!!.select()
        b.rvFont.click(2)
        b.tabLayout.getTabAt(2)!!.select()
        b.rvColor.click(1)
        val text = b.addText("Hi")
        assertEquals(Color.parseColor("#6435BB"), text.paint.color)
        assertNotNull(text.paint.typeface)
        b.tabLayout.getTabAt(3)!!.select()
        // On tab 3 the sticker reaches the canvas on a later looper turn, as a DrawableSticker
        // behind the text.
        b.rvSticker.click(0)
        waitFor("sticker on canvas") { b.stickerView.stickers.size == 2 }
        assertTrue(b.stickerView.stickers[1] is DrawableSticker)

        // The fourth child of tb saves: it writes an image file and a new row, which the dao lists
        // first.
        b.tb.getChildAt(3).performClick()
        waitFor("saved row") { runBlocking { dao.flowAll().first() }.size == 5 }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        val saved = runBlocking { dao.flowAll().first() }.first().path
        assertTrue(File(saved).length() > 0)
        // The page shows the newest four: the new path, then /old3.png, /old2.png and /old1.png,
        // with /old0.png left to the More list.
        waitFor("newest four") { page.binding.rvDiy.paths() == listOf(saved, "/old3.png", "/old2.png", "/old1.png") }
        page.binding.tvMore.performClick()
        val more = next(main, MoreCustomWallpaperActivity::class.java).binding.rvDiy
        waitFor("all five") { more.paths().size == 5 }

        // Album save ends in a success toast; delete finishes the detail, and both lists drop the
        // row without being reopened.
        page.binding.rvDiy.click(0)
        val detail = next(main, DetailCustomWallpaperActivity::class.java)
        detail.binding.tvSave.performClick()
        waitFor("saved to album") { ShadowToast.getTextOfLatestToast() == "保存成功！可前往相册查看" }
        detail.binding.tvDelete.performClick()
        assertTrue(detail.isFinishing)
        waitFor("removed from both lists") { saved !in page.binding.rvDiy.paths() && more.paths().size == 4 }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun detailOfAMissingImageFailsToSaveAndStillDeletes() {
        // The row points to a file that does not exist. The detail is opened directly with the
        // entity as JSON under CUSTOM_WALLPAPER, save shows the failure toast, and delete still
        // removes the row by id.
        runBlocking { dao.add(CustomWallpaperEntity("/gone.png")) }
        val entity = runBlocking { dao.flowAll().first() }.first { it.path == "/gone.png" }
        val i = Intent(ApplicationProvider.getApplicationContext(), DetailCustomWallpaperActivity::class.java)
            .putExtra(DetailCustomWallpaperActivity.CUSTOM_WALLPAPER, GsonUtils.toJson(entity))
        val detail = Robolectric.buildActivity(DetailCustomWallpaperActivity::class.java, i).setup().get()
        detail.binding.tvSave.performClick()
        waitFor("save refused") { ShadowToast.getTextOfLatestToast() == "保存失败，请稍后再试" }
        detail.binding.tvDelete.performClick()
        waitFor("deleted") { runBlocking { dao.flowAll().first() }.none { it.id == entity.id } }
    }

    @Test
    fun colourPickSetsBackgroundOnTabZeroAndTextOnTabTwo() {
        val b = maker()
        val colors = b.rvColor.adapter as ColorAdapter
        // Tabs 0 and 2 share one colour list but keep separate selections (25 on tab 2, 0 on tab
        // 0). A click on tab 2 changes only the text colour, and a click on tab 0 changes only the
        // background.
        b.tabLayout.getTabAt(2)!!.select()
        assertTrue(colors.isSelected(25))
        b.rvColor.click(4)
        assertEquals(Color.WHITE, b.bg)
        assertEquals(Color.parseColor("#ED312D"), b.addText("a").paint.color)
        b.tabLayout.getTabAt(0)!!.select()
        assertTrue(colors.isSelected(0))
        b.rvColor.click(6)
        assertEquals(Color.parseColor("#FFD124"), b.bg)
        assertEquals(Color.parseColor("#ED312D"), b.addText("b").paint.color)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pickedPhotoBecomesTheBackgroundAndIsSaved() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showPage(10)
        (main.supportFragmentManager.findFragmentByTag("page10") as DIYWallpaperFragment).binding.ivTop.performClick()
        val diy = next(main, DIYWallpaperActivity::class.java)
        // The picker intent must resolve through the package manager before the picker activity is
        // built from it.
        shadowOf(diy.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        diy.binding.tvChoosePhoto.performClick()
        val start = shadowOf(diy).nextStartedActivity
        assertNotNull(diy.packageManager.resolveActivity(start, 0))
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, start).setup().get()
        val grid = picker.supportFragmentManager.findFragmentByTag(PictureSelectorFragment.TAG) as PictureSelectorFragment

        // An 8x8 blue PNG is selected in the picker's grid, and pressing complete returns it to
        // the editor as ivBg's image and closes the picker.
        val photo = File(diy.cacheDir, "photo.png")
        photo.outputStream().use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        grid.confirmSelect(LocalMedia.generateLocalMedia(diy, photo.path), false)
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        waitFor("photo as background") { diy.binding.ivBg.drawable != null }
        assertTrue(picker.isFinishing)

        // Decodes the saved file and expects a blue centre pixel, so the photo must be drawn into
        // the saved image; native graphics mode gives real pixels.
        diy.binding.tb.getChildAt(3).performClick()
        waitFor("saved row") { runBlocking { dao.flowAll().first() }.isNotEmpty() }
        val png = File(runBlocking { dao.flowAll().first() }.first().path).readBytes()
        val saved = BitmapFactory.decodeByteArray(png, 0, png.size)
        assertEquals(Color.BLUE, saved.getPixel(saved.width / 2, saved.height / 2))
    }
}
