/*
 * Implements TrackErrorUseCase by passing each content event unchanged to the repository's
 * logEvent.
 */
package com.veltavo.plus.events.domain.usecases

import com.veltavo.plus.events.domain.models.ContentEvent
import com.veltavo.plus.events.domain.repositories.EventRepository

class EventTracker(
    private val eventsRepository: EventRepository
) : TrackErrorUseCase {
    /**
     * Suspends until logEvent returns, with no handling of its errors.
     */
    override suspend fun trackEvent(event: ContentEvent) {
        eventsRepository.logEvent(event)
    }
}
