/*
 * Records an app start-time analytics event by passing it unchanged to the injected event
 * repository's save call, with no checks.
 */
package com.veltavo.plus.analytics.domain.usecases.startTime

import com.veltavo.plus.analytics.models.AnalyticsEvent
import com.veltavo.plus.analytics.repositories.AnalyticsEventRepository

internal class StartTimeTrackerImpl(
    private val appStartTimeEventRepository: AnalyticsEventRepository
) : StartTimeUseCase {
    override suspend fun recordStartTime(event: AnalyticsEvent) {
        appStartTimeEventRepository.saveEvent(event)
    }
}
