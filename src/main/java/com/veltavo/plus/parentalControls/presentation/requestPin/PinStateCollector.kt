/*
 * Forwards each PIN digit state collected from a flow to the given RequestPinActivity, which then
 * shows or hides the matching views.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinDigitState
import kotlinx.coroutines.flow.FlowCollector

class PinStateCollector(private val activity: RequestPinActivity) : FlowCollector<PinDigitState> {
    override suspend fun emit(digitState: PinDigitState) {
        activity.updateDigitState(digitState)
    }
}
