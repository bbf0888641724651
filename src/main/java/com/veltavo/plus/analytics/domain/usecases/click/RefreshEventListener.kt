/*
 * Listens for page reload analytics events and reports each one as a REFRESH interaction click
 * through the player click tracker; other event types are ignored, and the callback is not used.
 */
package com.veltavo.plus.analytics.domain.usecases.click

import com.veltavo.luna.analytics.AnalyticsEventContext
import com.veltavo.luna.analytics.AnalyticsEventListener
import com.veltavo.luna.analytics.BaseAnalyticsEvent
import com.veltavo.luna.analytics.PageReLoad as PageReload
import com.veltavo.plus.analytics.models.events.AnalyticsEvent
import com.veltavo.plus.analytics.models.payloadTypes.PayloadElementType

class RefreshEventListener(private val clickEventUseCase: PlayerClickEventTracker) :
    AnalyticsEventListener {
    override fun onEvent(event: BaseAnalyticsEvent, callback: AnalyticsEventContext?) {
        if (event is PageReload) {
            AnalyticsEvent(
                actionName = PayloadElementType.REFRESH.value,
            ).apply {
                // holdClick is set before the event is sent so that the payload carries it.
                holdClick = true
                clickEventUseCase.triggerClickContext(this)
            }
        }
    }
}
