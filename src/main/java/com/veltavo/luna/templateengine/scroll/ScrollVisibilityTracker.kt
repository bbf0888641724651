package com.veltavo.luna.templateengine.scroll

import android.graphics.Rect
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.core.models.presentation.ScrollAction
import com.veltavo.luna.core.models.presentation.ScrollInfo
import com.veltavo.luna.core.models.presentation.ViewEvent
import kotlinx.coroutines.flow.Flow

/**
 * Follows the page list's scrolling: edges reached, scroll position, the views that became
 * visible, and whether the list is scrolling. (Kotlin form of ScrollVisibilityTracker.java, whose
 * getters a Kotlin implementation's properties cannot override.)
 */
interface ScrollVisibilityTracker {
    fun bind(view: RecyclerView?)

    fun unbind(view: RecyclerView?)

    /** Both rectangles may be null. */
    fun findAndEmitVisibleViews(recyclerView: RecyclerView, currentViewsVisible: Rect? = null, newViewsVisible: Rect? = null)

    /** True while the list is idle, so visibility is tracked. */
    val enabledFlow: Flow<Boolean>

    val firstPosition: Int

    val visibleItemsLiveData: LiveData<ScrollAction>

    val scrollStateLiveData: LiveData<ScrollInfo>

    val visibilityFlow: Flow<ViewEvent>

    val isScrolling: Boolean

    /** Callers ask whether the tracker is following a scroll: the same as [isScrolling]. */
    val isTracking: Boolean get() = isScrolling

    fun setEnabled(enabled: Boolean)

    fun updateScrollOffset(offset: Int)

    /** The page's list starts at [position] (its first visible row). */
    fun setScrollPosition(position: Int) = updateScrollOffset(position)

    /** Follows [recyclerView]'s scrolling. */
    fun attach(recyclerView: RecyclerView) = bind(recyclerView)

    /** Reports the rows of [recyclerView] that are visible now. */
    fun trackVisibility(recyclerView: RecyclerView) = findAndEmitVisibleViews(recyclerView)
}
