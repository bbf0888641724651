/*
 * Implements TrackEventUseCase by passing a screen event's name and value to the repository's
 * setUserId.
 */
package com.veltavo.plus.events.domain.usecases

import com.veltavo.plus.events.domain.models.ScreenEvent
import com.veltavo.plus.events.domain.repositories.EventRepository

class DownloadEventTracker(
    private val downloadEventsRepository: EventRepository
) : TrackEventUseCase {
    /**
     * Any exception from setUserId propagates to the caller.
     */
    override suspend fun trackDownload(event: ScreenEvent) {
        downloadEventsRepository.setUserId(event.name, event.value)
    }
}
