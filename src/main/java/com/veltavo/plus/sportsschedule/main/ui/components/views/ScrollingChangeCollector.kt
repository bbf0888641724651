/*
 * Calls onViewVisible each time the collected flag is true, which from ScheduleScrollListener
 * means idle. False is ignored.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.views

import kotlinx.coroutines.flow.FlowCollector

class ScrollingChangeCollector(
    private val scheduleView: ScheduleView,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onScrollingChanged(value)
    }

    private suspend fun onScrollingChanged(isIdle: Boolean) {
        if (!isIdle) return

        scheduleView.onViewVisible()
    }
}
