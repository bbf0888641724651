package com.veltavo.plus.sportsschedule.main.ui.components.views

import com.veltavo.luna.core.models.presentation.ViewEvent
import kotlinx.coroutines.flow.FlowCollector

class VisibilityEventCollector(
    private val scheduleView: ScheduleView,
) : FlowCollector<ViewEvent> {

    override suspend fun emit(value: ViewEvent) {
        handleVisibilityEvent(value)
    }

    private suspend fun handleVisibilityEvent(viewEvent: ViewEvent) {
        // events are matched to this view by hash code; a missing view hashes to 0
        if (viewEvent.view.hashCode() != scheduleView.hashCode()) return

        scheduleView.onViewVisible()
    }
}
