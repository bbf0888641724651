/*
 * Forwards each navigation event collected from a flow to the given RequestPinActivity, which then
 * finishes, sets a result or opens a link.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import com.veltavo.plus.parentalControls.presentation.requestPin.models.NavigationEvent
import kotlinx.coroutines.flow.FlowCollector

class PinNavigationCollector(private val activity: RequestPinActivity) : FlowCollector<NavigationEvent> {
    override suspend fun emit(event: NavigationEvent) {
        activity.handleNavigation(event)
    }
}
