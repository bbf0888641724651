/*
 * Tracks a RecyclerView's scroll state and publishes it as a StateFlow holding the inverse of
 * isScrolling, so true means the list is idle. StateFlow drops repeated equal values.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.views

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ScheduleScrollListener : RecyclerView.OnScrollListener() {

    var isScrolling = false
    private val isScrollingState = MutableStateFlow(false)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging and settling both count as scrolling.
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        super.onScrollStateChanged(recyclerView, newState)
        isScrollingState.value = !isScrolling
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // This writes the same value again, so no new emission follows.
        isScrollingState.value = !isScrolling
    }

    fun getIsScrollingState(): StateFlow<Boolean> = isScrollingState
}
