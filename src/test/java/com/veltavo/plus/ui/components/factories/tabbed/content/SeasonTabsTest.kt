package com.veltavo.plus.ui.components.factories.tabbed.content

import androidx.activity.ComponentActivity
import com.veltavo.luna.core.models.data.FilterItem
import com.veltavo.luna.core.models.data.FilterKey
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentAdapter
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A show's season tabs: the seasons come from its "seasonNumber" filter, and picking one asks for that season. */
@RunWith(RobolectricTestRunner::class)
class SeasonTabsTest {
    private val chosen = mutableListOf<Pair<Any, Int>>()

    private val callback = object : ComponentRenderer.RenderCallback {
        override fun onComponentRendered(component: ComponentRenderer, data: Any, id: Int?, animate: Boolean) = Unit
        override fun selectItem(componentRenderer: ComponentRenderer, filterKey: Any, filterIndex: Int) {
            chosen += filterKey to filterIndex
        }
    }

    private fun arguments(activity: ComponentActivity) = componentArguments(activity, callback)

    @Test
    fun `the season filter's options become the tabs and picking one requests that season`() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val template = TabbedContentTemplateFactory()
        assertTrue(template.accepts("Detail"))
        val component = template.buildPage("detail").apply {
            collectionId = "12"
            setFilters(
                listOf(
                    FilterItem("seasonNumber", options = listOf(FilterOption("s1", "Season 1", "1"), FilterOption("s2", "Season 2", "2"))),
                ),
            )
        }
        val renderer = component.templates.first()

        val binder = renderer.render(arguments(activity))
        binder.bind(renderer)

        val tabs = ((binder.itemView as TabbedContentView<*>).labelsRecyclerView!!.adapter as TabbedContentAdapter<*>).itemsList
        assertEquals(listOf("Season 1" to true, "Season 2" to false), tabs.map { it.name to it.isSelected })

        component.detailSelectionListener.onItemSelected(tabs[1], 1)
        assertEquals(listOf("s2"), renderer.selectedFilterIds)
        assertEquals(listOf<Pair<Any, Int>>(FilterKey("12,2") to 1), chosen)
    }
}
