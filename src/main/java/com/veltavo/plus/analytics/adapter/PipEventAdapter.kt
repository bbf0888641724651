/*
 * Forwards picture-in-picture enter and exit analytics events to their use cases.
 */
package com.veltavo.plus.analytics.adapter

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.PiPEnter
import com.veltavo.luna.analytics.PiPExit
import com.veltavo.plus.analytics.domain.usecases.state.PipEndUseCase
import com.veltavo.plus.analytics.domain.usecases.state.PipStartUseCase

internal class PipEventAdapter(
    private val publishPipEnterEventUseCase: PipStartUseCase,
    private val publishPipExitEventUseCase: PipEndUseCase
) : AnalyticsEventHandler {

    override suspend fun onAnalyticsEvent(
        event: BaseAnalyticsEvent,
        extra: AnalyticsEventContext
    ) {
        // The two checks are independent. Any event type other than these two is ignored, and the
        // context argument is not used.
        if (event is PiPEnter) publishPipEnterEventUseCase.sendPipStart()
        if (event is PiPExit) publishPipExitEventUseCase.sendPipEnd()
    }
}
