/*
 * Starts the app's main activity with StandInServer running, waits up to five seconds for more
 * than ten texts on screen, prints them, and saves a PNG of the decor view. The file path comes
 * from the screenshot system property, with a default under target.
 */
package com.lansadex.baseproject

import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import java.io.File

/** The start: runs the app from its manifest under Robolectric, prints its first screen and writes a screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandInServer.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The wait result is not asserted, so the screen is printed and captured in whatever state
        // it reached.
        MainActivityTest.waitFor { MainActivityTest.texts(root).size > 10 }
        println("== First screen ==\n" + MainActivityTest.texts(root).joinToString("\n"))
        val file = File(System.getProperty("screenshot", "target/start-screen.png"))
        file.parentFile?.mkdirs()
        // The class runs in native graphics mode so the drawn bitmap holds rendered pixels; the
        // PNG is written at quality 100.
        file.outputStream().use { root.drawToBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}
