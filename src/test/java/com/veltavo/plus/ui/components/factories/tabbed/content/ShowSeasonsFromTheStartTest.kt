package com.veltavo.plus.ui.components.factories.tabbed.content

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Show page job from the start: a show's page, opened by navigation, lists the show's seasons
 * (its collection's season filter) and the first season's episodes; choosing another season
 * loads that season's episodes from the backend.
 */
class ShowSeasonsFromTheStartTest : AppOnBackendTest() {
    @Test
    fun theSeasonTabsShowEachSeasonsEpisodes() {
        startTheSdkOnline()

        val screen = openModalPage("/show/river-cities").get()
        val root = screen.window.decorView
        val seasons = { views(root).filterIsInstance<TabbedContentView<*>>().firstOrNull() }

        await(root) { seasons()?.let { texts(it.labelsRecyclerView!!).size == 2 && episodes(it).isNotEmpty() } == true }
        assertEquals(listOf("Season 1", "Season 2"), texts(seasons()!!.labelsRecyclerView!!))
        assertEquals(listOf(true, false), rows(seasons()!!.labelsRecyclerView!!).map { it.isSelected })
        await(root) { episodes(seasons()!!) == listOf("The Delta", "The Source") }

        rows(seasons()!!.labelsRecyclerView!!)[1].performClick()
        await(root) { episodes(seasons()!!) == listOf("The Harbour") }
        assertEquals(listOf(false, true), rows(seasons()!!.labelsRecyclerView!!).map { it.isSelected })
    }

    /** Waits for [condition], letting the main thread's clock run on; a timeout names what [root] shows. */
    private fun await(root: View, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out; shown: ${views(root).map { v -> v.javaClass.simpleName + (v as? TextView)?.text?.let { t -> ":$t" }.orEmpty() + (if (v.isShown) "" else "(hidden)") }}", condition())
    }

    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /** The titles of the episode rows shown. */
    private fun episodes(view: TabbedContentView<*>): List<String> =
        rows(view.itemsRecyclerView!!).mapNotNull { row -> views(row).filterIsInstance<TextView>().firstOrNull { it.id == R.id.title }?.text?.toString() }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = views(view).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
}
