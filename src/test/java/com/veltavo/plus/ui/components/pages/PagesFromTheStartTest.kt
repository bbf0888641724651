package com.veltavo.plus.ui.components.pages

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.di.AppOnBackendTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/**
 * Browse job, on the app's start: the app's page screen, opened on a page of the backend stand-in,
 * shows its components through the templates the start registers.
 */
@Config(qualifiers = "h2000dp")
class PagesFromTheStartTest : AppOnBackendTest() {
    override val backendData = File("src/test/resources/backend/pages.json")

    /** The page screen on [url], after the SDK's set-up (as the splash runs it) has registered the app's templates. */
    private fun open(url: String): ViewGroup {
        openRealm()
        val loaded = koin.get<LunaSdkInitializer>().initialize().test()
        awaitPausing { loaded.completions() + loaded.errorCount() > 0 }
        loaded.assertComplete()
        return showPageScreen(url).requireView() as ViewGroup
    }

    @Test
    fun aPageShowsItsHeroAndARailOfCards() {
        val page = open("/featured")

        awaitPausing { views(page).any { it.javaClass.simpleName.endsWith("HeroView") && "River Cities" in texts(it) } }
        // The rail: a list inside the page's list.
        awaitPausing(page) {
            views(page).filterIsInstance<RecyclerView>().filter { it.id != R.id.page_recycler }
                .any { rail -> listOf("The Delta", "The Source").all { title -> texts(rail).any { it.endsWith(title) } } }
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Waits for [condition], letting the main thread's clock run on (delayed posts come due); a timeout names what [page] shows. */
    private fun awaitPausing(page: View? = null, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out; shown: ${page?.let { views(it).map { v -> v.javaClass.simpleName + (v as? TextView)?.text?.let { t -> ":$t" }.orEmpty() + if (v.isShown) "" else "(hidden)" } }}", condition())
    }
}
