/*
 * Builds the LunaComponent.Arguments that tests pass to createViewHolder. It uses a new
 * FrameLayout in the given activity as the parent, and the activity itself as context, lifecycle
 * owner and view model store owner. Tests that need one field changed take the result and change
 * it with copy.
 */
package com.veltavo.plus.ui.components.factories

import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.MutableLiveData
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.adapter.AdapterUpdateListener
import com.veltavo.luna.templateengine.pagination.PaginationListener
import com.veltavo.luna.templateengine.pagination.PaginationRequestListener
import kotlinx.coroutines.flow.emptyFlow

/** The arguments a page hands its components, for a component shown in [activity]; the callbacks do nothing but [itemClickListener]. */
fun componentArguments(
    activity: ComponentActivity,
    itemClickListener: ComponentRenderer.RenderCallback = object : ComponentRenderer.RenderCallback {
        // The default render callback ignores every call, so a test that passes no callback sees
        // no item taps.
        override fun onComponentRendered(component: ComponentRenderer, data: Any, id: Int?, animate: Boolean) = Unit
    },
) = LunaComponent.Arguments(
    parent = FrameLayout(activity),
    context = activity,
    lifecycleOwner = activity,
    itemClickListener = itemClickListener,
    titleClickListener = object : ComponentRenderer.EmptyCallback {},
    focusListener = object : ComponentRenderer.ViewCallback {},
    pageEdgeReachedObservable = MutableLiveData(),
    pageScrollObservable = MutableLiveData(),
    paginationRequestListener = object : PaginationRequestListener {
        // Pagination requests are swallowed. Together with the two new LiveData fields above,
        // which hold no value, this means paging does not advance unless a test supplies its own.
        override fun onPaginationRequested(component: LunaComponent, requestType: PaginationListener.RequestType) = Unit
    },
    pageRequestListener = null,
    pageScrollController = AdapterUpdateListener { },
    componentRefreshController = object : ComponentRenderer.ClickCallback {
        // Refresh clicks are swallowed as well. The fields below leave the page request listener
        // and the view pool null and pass an empty visible-view flow; HeroTemplateTest swaps that
        // flow through copy when it needs visibility events.
        override fun onClick(component: ComponentRenderer) = Unit
    },
    recycledViewsPool = null,
    viewModelStoreOwner = activity,
    pageVisibleViewDataObserver = emptyFlow(),
)
