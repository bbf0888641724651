package com.veltavo.plus.di

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.plus.splash.ui.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -B -o test -Dtest=AppStartRun`; not one of the suite's tests):
 * Robolectric creates the application from the manifest, the launcher (SplashActivity) starts
 * online with the backend stand-in on 127.0.0.1, the main looper runs (each screen the shown one
 * starts is opened in turn), then the shown activity and its texts are printed and a screenshot
 * is written to target/app-start.png. `-Dstart.offline=true` starts without a network.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun : AppOnBackendTest() {

    @Test
    fun start() {
        if (System.getProperty("start.offline") != "true") goOnline()
        var shown: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            val next = shadowOf(shown).nextStartedActivity ?: continue
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            shown = Robolectric.buildActivity(type, next).setup().get()
        }
        val root = shown.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Shown: ${shown.javaClass.name}")
        println("Texts: $texts")
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/app-start.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        assertTrue(file.length() > 0)
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && !view.text.isNullOrBlank()) into += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), into) }
    }
}
