package com.veltavo.plus.ui.components.factories.tabbed.content

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.core.models.data.FilterItem
import com.veltavo.luna.core.models.data.FilterKey
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.PageRequestListener
import com.veltavo.luna.templateengine.adapter.AdapterUpdateListener
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentAdapter
import com.veltavo.plus.ui.components.views.tabbed.content.TabbedContentView
import kotlinx.coroutines.flow.emptyFlow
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

    private fun arguments(activity: ComponentActivity) = LunaComponent.Arguments(
        parent = FrameLayout(activity),
        context = activity,
        lifecycleOwner = activity,
        itemClickListener = callback,
        titleClickListener = object : ComponentRenderer.EmptyCallback {},
        focusListener = object : ComponentRenderer.ViewCallback {},
        pageEdgeReachedObservable = MutableLiveData(),
        pageScrollObservable = MutableLiveData(),
        paginationRequestListener = object : PaginationRequestListener {
            override fun onPaginationRequested(component: LunaComponent, requestType: PaginationListener.RequestType) = Unit
        },
        pageRequestListener = null,
        pageScrollController = AdapterUpdateListener { },
        componentRefreshController = object : ComponentRenderer.ClickCallback {
            override fun onClick(component: ComponentRenderer) = Unit
        },
        recycledViewsPool = null,
        viewModelStoreOwner = activity,
        pageVisibleViewDataObserver = emptyFlow(),
    )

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
