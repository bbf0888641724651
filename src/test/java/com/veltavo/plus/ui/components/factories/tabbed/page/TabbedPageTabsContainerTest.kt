/*
 * Builds a "standard" page with TabbedPageFactory and binds its single renderer through a view
 * holder, once for each model it is given. It drains the main looper and returns the holder's view
 * as the tab strip. The render callback records the id of every render flagged as animated into a
 * shared list. pick clears that list, selects a tab, drains the looper and returns what was
 * recorded, so each assertion sees only that one selection's reports.
 */
package com.veltavo.plus.ui.components.factories.tabbed.page

import android.os.Looper
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.views.tabbed.page.TabbedPageTabsContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The tab strip of a tabbed page, as its renderer binds it: the tab a user picks is reported to the page as a tab switch. */
class TabbedPageTabsContainerTest : AppOnBackendTest() {
    /**
     * Filled only by the render callback in boundTabs and emptied at the start of each pick, so it
     * holds the reports of a single selection.
     */
    private val switches = mutableListOf<Int>()

    /**
     * Each title becomes a collection-kind item whose embedded collection has that title and one
     * video item, for example "Shows" gives an item holding "Shows-1".
     */
    private fun tabs(vararg titles: String) = titles.map { title ->
        CollectionItem(title, ComponentType.CollectionKind, collection = Collection2(title, title = title, items = listOf(CollectionItem("$title-1", ComponentType.VideoKind))))
    }

    /** A tab strip bound by its renderer once for each of [models]. */
    private fun boundTabs(vararg models: List<CollectionItem>): TabbedPageTabsContainer<*> {
        val arguments = componentArguments(themedScreen(), object : ComponentRenderer.RenderCallback {
            override fun onComponentRendered(component: ComponentRenderer, data: Any, id: Int?, animate: Boolean) {
                // Only animated renders count as tab switches; an animated render with a null id
                // throws here and fails the test.
                if (animate) switches += id!!
            }
        })
        val component = TabbedPageFactory().buildPage("standard")
        val renderer = component.templates.single()
        val holder = renderer.createViewHolder(arguments)
        // Every model replaces the component's items and is bound to the same holder, so the strip
        // ends up showing the last model.
        models.forEach { component.componentItems = it; holder.bind(renderer) }
        // Runs the work posted during binding, so the tabs exist before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle()
        return holder.itemView as TabbedPageTabsContainer<*>
    }

    private fun TabbedPageTabsContainer<*>.pick(index: Int): List<Int> {
        switches.clear()
        tabLayout.getTabAt(index)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        return switches.toList()
    }

    @Test
    fun pickingATabReportsItsIndexAsATabSwitch() {
        val strip = boundTabs(tabs("Shows", "Episodes"))

        // Picking tab 1 yields two reports of index 1, and the strip's own selection follows the
        // pick.
        assertEquals(listOf(1, 1), strip.pick(1))
        assertEquals(1, strip.tabLayout.selectedTabPosition)
    }

    @Test
    fun rebindingWithANewModelShowsItsTabsAndReportsAPickOnce() {
        val strip = boundTabs(tabs("Shows", "Episodes"), tabs("Movies", "Extras"))

        assertEquals(listOf("Movies", "Extras"), (0 until strip.tabLayout.tabCount).map { strip.tabLayout.getTabAt(it)!!.text.toString() })
        // A second bind still gives exactly the two reports of a single bind, so rebinding adds no
        // further reports.
        assertEquals(listOf(1, 1), strip.pick(1))
    }
}
