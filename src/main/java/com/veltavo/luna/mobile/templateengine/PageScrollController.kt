/*
 * Tracks scrolling of a page RecyclerView and publishes it to observers. A scroll listener
 * installed by bind updates a scrolling flag and an accumulated vertical offset. It then pushes
 * top or bottom reached actions, position info and an idle flag to LiveData and StateFlow outputs.
 * Visibility events are emitted separately, on request, through findAndEmitVisibleViews.
 * setEnabled gates the offset and edge updates but not the idle flag.
 */
package com.veltavo.luna.mobile.templateengine

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.presentation.ScrollAction
import com.veltavo.luna.core.models.presentation.ScrollInfo
import com.veltavo.luna.core.models.presentation.ViewEvent
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import com.veltavo.luna.templateengine.scroll.ScrollVisibilityTracker
import com.veltavo.luna.utils.forEachVisibleItem
import com.veltavo.newCommons.EventLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PageScrollController : ScrollVisibilityTracker {
    private var scrolling: Boolean = false
    /**
     * Running sum of vertical dy values, exposed as firstPosition; see onScrolled for when it
     * resets to zero.
     */
    private var scrollOffset: Int = 0

    private var enabled = true
    private val pageStateEvents = EventLiveData<ScrollAction>()
    private val positionEvents = MutableLiveData<ScrollInfo>()
    private val visibleItemFlow = MutableSharedFlow<ViewEvent>()
    /**
     * Holds true while the list is idle, because the listener stores the negation of isScrolling;
     * it is exposed as enabledFlow.
     */
    private val scrollingState = MutableStateFlow(false)

    override fun bind(view: RecyclerView?) {
        // Removing first keeps a repeated bind on the same view from registering the listener
        // twice.
        unbind(view)
        // Publishes the current offset immediately so observers get a value before any scroll
        // happens.
        positionEvents.setValue(ScrollInfo(firstPosition))
        view?.addOnScrollListener(scrollListener)
    }

    override fun unbind(view: RecyclerView?) {
        view?.removeOnScrollListener(scrollListener)
    }

    @Suppress("DETEKT.MagicNumber")
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // State 0 is RecyclerView's idle state, so any dragging or settling counts as
            // scrolling.
            setScrolling(newState != 0)
            super.onScrollStateChanged(recyclerView, newState)
            scrollingState.value = !isScrolling
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isEnabled()) {
                // Direction -1 checks upward scrolling, so reaching the top takes priority, and
                // bottom is only reported while the list can still scroll up.
                if (!recyclerView.canScrollVertically(-1)) {
                    pageStateEvents.setValue(ScrollAction.ReachedTop)
                } else if (!recyclerView.canScrollVertically(1)) {
                    pageStateEvents.setValue(ScrollAction.ReachedBottom)
                }
                // Requires the view to use LunaPageRecyclerLayoutManager; any other layout manager
                // makes this cast throw.
                val layoutManager = recyclerView.layoutManager as LunaPageRecyclerLayoutManager
                val firstCompItems = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                // Only the first entry of each position array is used, and an empty array yields
                // -1.
                val firstComp = firstCompItems.getOrNull(0) ?: -1
                val firstVisItems = layoutManager.findFirstVisibleItemPositions(null)
                val firstVis = firstVisItems.getOrNull(0) ?: -1
                // The offset accumulates dy: at 120 with dy 30 it becomes 150, and with dy -200 it
                // becomes -80, which the next check resets to 0.
                setScrollOffset(firstPosition + dy)
                // Also resets when the RecyclerView itself reports a zero scroll offset, which
                // keeps the sum aligned with the real top.
                if (recyclerView.computeVerticalScrollOffset() == 0 || firstPosition < 0) {
                    setScrollOffset(0)
                }
                positionEvents.setValue(ScrollInfo(firstPosition, firstVis, firstComp))
            }
            // Runs even when disabled, so the idle flag keeps following the scroll state.
            scrollingState.value = !isScrolling
        }
    }

    override val scrollStateLiveData: LiveData<ScrollInfo>
        get() = positionEvents

    override val visibleItemsLiveData: LiveData<ScrollAction>
        get() = pageStateEvents

    override val visibilityFlow: Flow<ViewEvent>
        get() = visibleItemFlow

    override val enabledFlow: StateFlow<Boolean>
        get() = scrollingState

    override val isScrolling: Boolean
        get() = scrolling

    override val firstPosition: Int
        get() = scrollOffset

    override fun updateScrollOffset(offset: Int) {
        setScrollOffset(offset)
    }

    fun isEnabled(): Boolean = enabled

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setScrolling(value: Boolean) {
        scrolling = value
    }

    fun setScrollOffset(value: Int) {
        scrollOffset = value
    }

    override fun findAndEmitVisibleViews(
        recyclerView: RecyclerView,
        currentViewsVisible: Rect?,
        newViewsVisible: Rect?
    ) {
        val owner = recyclerView.findViewTreeLifecycleOwner()
        recyclerView.forEachVisibleItem(
            true,
            currentViewsVisible,
            newViewsVisible
        ) { visibleViewHolder: RecyclerView.ViewHolder ->
            owner?.lifecycleScope?.launch {
                // The shared flow has no replay or buffer, so events emitted while nothing
                // collects are dropped.
                visibleItemFlow.emit(
                    ViewEvent(
                        visibleViewHolder.itemView,
                        visibleViewHolder.layoutPosition
                    )
                )
            }
        }
    }
}
