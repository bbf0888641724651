/*
 * Converts RecyclerView scroll callbacks into an idle flag: onScrollStateChanged records whether
 * the list has left the idle state, and both callbacks publish the inverse of that record to the
 * StateFlow behind idleState.
 */
package com.veltavo.plus.ui.components.factories.tabbed

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TabbedScrollListener : RecyclerView.OnScrollListener() {

    /**
     * Starts false, so collectors read not-idle until the first callback fires.
     */
    private val mutableIdleState = MutableStateFlow(false)

    /** Emits true while the list is not being scrolled. */
    val idleState: StateFlow<Boolean> get() = mutableIdleState

    var isScrolling = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        mutableIdleState.value = !isScrolling
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE
        super.onScrollStateChanged(recyclerView, newState)

        mutableIdleState.value = !isScrolling
    }
}
