/*
 * Tracks a RecyclerView's scroll state and raises an end-reached event whenever a scroll callback
 * finds the list cannot move any further toward its horizontal end.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.newCommons.EventLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * RecyclerView scroll listener, that emits liveData event when the RecyclerView have
 * reached the very end
 */
class ContentGridScrollListener : RecyclerView.OnScrollListener() {
    var isScrolling = false
        private set

    private val endReachedEvent: EventLiveData<Boolean> = EventLiveData()
    val endReached: LiveData<Boolean> get() = endReachedEvent

    private val scrollingState = MutableStateFlow(false)
    fun getScrollingState(): StateFlow<Boolean> = scrollingState

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // isScrolling is updated before the flow is written, because the flow publishes its
        // negation, so the flow reads true while the list is idle and false while it moves.
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        super.onScrollStateChanged(recyclerView, newState)
        scrollingState.value = !isScrolling
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only horizontal direction 1 is checked, so a purely vertical list never raises the event
        // here; the event is set again on every onScrolled call made while at the end.
        if (!recyclerView.canScrollHorizontally(1)) {
            endReachedEvent.value = true
        }
        scrollingState.value = !isScrolling
    }

    companion object
}
