/*
 * Binds a content-grid view to a ComponentRenderer and wires up its paging. Construction picks a
 * scroll listener by layout (horizontal rail, non-grid vertical list, or none for grids) and
 * subscribes to component state. Each bind maps the renderer's items to list models, resolves a
 * style, and binds the items and clicks. It then either restores the rail's scroll position and
 * watches its end-of-page signal, or hands the renderer to the pagination controller. Both paths
 * load the next page through infinitePagination, and on pause the observers registered against the
 * activity are removed.
 */
package com.veltavo.plus.ui.components.views.contentgrid

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaState
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.features.PageNavigationController
import com.veltavo.luna.presentation.interfaces.ItemClickListener
import com.veltavo.luna.templateengine.BaseComponentViewHolder
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.templateengine.pagination.PaginationEvent
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridScrollListener
import com.veltavo.plus.ui.components.factories.contentgrid.ContentGridStyle
import com.veltavo.plus.ui.components.factories.tabbed.TabbedScrollListener
import com.veltavo.plus.ui.components.mappers.videoItemMapper
import com.veltavo.plus.ui.components.utils.ComponentPaginationController
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.views.contentgrid.rails.ExtendedVideoRailView

/**
 * Binds a content grid component to its view and drives its scroll-based pagination.
 */
class ListBinder(
    view: View,
    componentStateChangedLiveData: LiveData<LunaState>,
    private val context: Context,
    private val clickListener: ComponentRenderer.RenderCallback,
    private val infinitePagination: ComponentPaginationController,
    private val navigationFeature: PageNavigationController,
    private val lifecycleOwner: LifecycleOwner,
    private val eventsMetadata: LocationData?,
    arguments: LunaComponent.Arguments,
) : BaseComponentViewHolder(view), LifecycleObserver {

    /**
     * Collects the items from every bind and is never cleared, so a click can still resolve to an
     * item from an earlier renderer. Repeated items collapse by set equality.
     */
    private val renderedItems: MutableSet<CollectionItem> = mutableSetOf()

    /**
     * Throws ClassCastException if the holder's componentView is not an AbstractContentGridView.
     */
    private val gridView: AbstractContentGridView<*> = this.componentView as AbstractContentGridView<*>

    private val horizontalScrollListener: ContentGridScrollListener = ContentGridScrollListener()
    private val verticalScrollListener: TabbedScrollListener = TabbedScrollListener()

    /** The scroll target of the renderer bound last, which the rail's scrolling updates. */
    private var scrollTarget: ComponentRenderer.ScrollTarget? = null

    init {
        if (gridView.config.isHorizontal) {
            gridView.setHorizontalScrollListener(horizontalScrollListener)
            // Stores where the rail was scrolled to (its first whole card, counted from 1), for the next bind to restore.
            gridView.itemsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // For example, if card 2 is the first whole card, 3 is stored. When no card is
                    // fully visible the layout manager returns -1, so 0 is stored.
                    scrollTarget?.position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() + 1
                }
            })
        } else if (!gridView.config.isGrid) {
            gridView.setVerticalScrollListener(verticalScrollListener)
        }
        // Clearing this owner's observers first leaves one state callback per owner when a new
        // binder is built on the same LiveData.
        componentStateChangedLiveData.removeObservers(lifecycleOwner)
        componentStateChangedLiveData.observe(lifecycleOwner, ::onComponentStateChanged)
    }

    private fun onComponentStateChanged(state: LunaState?) {
        when (state) {
            // Only Pending hides the spinner; every other state, null included, leaves it as it
            // is.
            LunaState.Pending -> gridView.hideSpinner()
            else -> {}
        }
    }

    private fun onPageEndReached(componentRenderer: ComponentRenderer, pageEndReached: Boolean) {
        if (pageEndReached) {
            loadNextPage(componentRenderer)
        }
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        // Runs on every bind; the lifecycle registry ignores an observer that is already
        // registered.
        lifecycleOwner.lifecycle.addObserver(this)
        val list = componentRenderer.mapToListModels()

        renderedItems.addAll(componentRenderer.items)

        // A non-null style from resolve is applied. The run block returns Unit, so the STANDARD
        // fallback is applied only when resolve returns null.
        ContentGridStyle.resolve(
            id = componentRenderer.componentType,
            source = componentRenderer.page?.metadata?.label,
            variant = componentRenderer.page?.metadata?.section
        )?.run {
            gridView.componentTemplate = this
        } ?: run {
            gridView.componentTemplate = ContentGridStyle.STANDARD
        }
        gridView.setSectionTitle(componentRenderer.title)

        // A Stopped component only gets its template re-applied and no items bound, yet the click
        // listener below is still bound with the mapped list.
        if (componentRenderer.component.loadState != LunaState.Stopped) {
            gridView.setEventsMetadata(eventsMetadata)
            gridView.bindItems(list.toList())
        } else {
            gridView.applyTemplate(gridView.componentTemplate)
        }

        gridView.bindClickListener(
            itemClickListener = object : ItemClickListener {
                override fun onItemClick(id: String) {
                    // A card reports its item's id, or its video's; clicks matching no rendered item are ignored.
                    (componentRenderer.items.find { it.id == id || it.video?.id == id }
                        ?: renderedItems.find { it.id == id || it.video?.id == id })?.let {
                        clickListener.onComponentClicked(componentRenderer, it)
                    }
                }
            },
            model = list.toList(),
            navigationFeature = navigationFeature
        )

        if (gridView.config.isHorizontal) {
            scrollTarget = componentRenderer.scrollTarget
            // Scrolls the rail back to the position that the scroll listener saved into this
            // renderer's target.
            gridView.scrollRecyclerView(componentRenderer.scrollTarget.position)
            observePageEnd(componentRenderer)
        }

        if (!gridView.config.isHorizontal) {
            // Vertical lists and grids leave end-of-list detection to the controller rather than
            // to a local listener.
            infinitePagination.bindRenderer(componentRenderer)
        }
        // Only this grouped-by-date style gets a view-more control, rebound each time the pending
        // signal fires.
        // The earlier bind's observer is removed by owner, as the signal wraps each one it is given.
        infinitePagination.pendingSignal.removeObservers(lifecycleOwner)
        if (componentRenderer.componentType == ContentGridStyle.EXTENDED_SECONDARY_GROUP_BY_DATE.value) {
            infinitePagination.pendingSignal.observe(lifecycleOwner) {
                (componentView as ExtendedVideoRailView).bindViewMore(componentRenderer, ::loadNextPage)
            }
        }

    }

    /**
     * Items the mapper returns null for are dropped, but the index stays the original position. If
     * item 1 is dropped, the third item is still mapped with index 2.
     */
    private fun ComponentRenderer.mapToListModels(): List<ListItem> = items.mapIndexedNotNull { index, it ->
        videoItemMapper(it, this, index)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        (context as? androidx.appcompat.app.AppCompatActivity)?.let {
            // The safe cast skips removal when the context is not an AppCompatActivity, whereas
            // observePageEnd casts without a check and throws for such a context.
            horizontalScrollListener.endReached.removeObservers(it)
            infinitePagination.liveData.removeObservers(it)
        }
    }

    private fun observePageEnd(componentRenderer: ComponentRenderer) {
        val endReached = horizontalScrollListener.endReached
        // Clearing first means repeated binds leave only the latest renderer's callback, so one
        // end-of-page event requests one load.
        endReached.removeObservers(context as androidx.appcompat.app.AppCompatActivity)
        endReached.observe(
            context as LifecycleOwner,
        ) { pageEndReached -> onPageEndReached(componentRenderer, pageEndReached) }
    }

    /**
     * Shared by the rail's end-of-page signal and the view-more control, so both issue the same
     * NextPage request.
     */
    private fun loadNextPage(componentRenderer: ComponentRenderer) =
        infinitePagination.requestPagination(componentRenderer, PaginationEvent.Load.NextPage)

}
