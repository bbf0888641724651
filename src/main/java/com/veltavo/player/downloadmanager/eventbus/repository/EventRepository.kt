package com.veltavo.player.downloadmanager.eventbus.repository

import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore

class EventRepository(
    private val eventDataPersisterDataSource: DownloadEventStore
) : EventRepository2 {

    // Caches loaded events to skip repeated database reads.
    private val eventCache = mutableMapOf<String, DownloadEventData>()

    /**
     * Returns true only when the stored quartile equals QUARTILE_100_EVENT_TYPE. A cached entry
     * that does not match still falls through to a database read, so a newer stored value can
     * still be found.
     */
    override suspend fun hasEvent(eventName: String): Boolean {
        // Check cache
        eventCache[eventName]?.let { eventData ->
            if (eventData.quartileData?.quartile == QUARTILE_100_EVENT_TYPE) return true
        }
        // Fallback to database read
        loadEvent(eventName).getOrNull()?.let { eventData ->
            if (eventData.quartileData?.quartile == QUARTILE_100_EVENT_TYPE) return true
        }
        return false
    }

    /**
     * Reads the payload straight from the store. A failed read gives null, and the cache is
     * neither read nor filled.
     */
    override suspend fun getEvent(eventName: String): QuartileData? =
        eventDataPersisterDataSource.getEventPayload(eventName).getOrNull()

    /**
     * Same cache-then-database order as hasEvent, but it checks hasStarted instead of the
     * quartile. A failed load gives false.
     */
    override suspend fun hasEventData(eventName: String): Boolean {
        // Check cache
        eventCache[eventName]?.let { eventData ->
            if (eventData.hasStarted) return true
        }
        // Fallback to database read
        loadEvent(eventName).getOrNull()?.let { eventData ->
            if (eventData.hasStarted) return true
        }
        return false
    }

    override suspend fun saveEvent(startEventId: String, quartileData: QuartileData) {
        eventDataPersisterDataSource.updateEventPayload(startEventId, quartileData)
    }

    // Marks the record started and keeps it, so the quartiles saved next land on it.
    override suspend fun clearEvents(startEventId: String) {
        eventDataPersisterDataSource.clearEvents(startEventId)
        eventCache.remove(startEventId)
    }

    // Reads the event from the database and caches it on success.
    internal suspend fun loadEvent(eventId: String): Result<DownloadEventData> {
        // Only a successful read replaces the cache entry. A failure leaves any earlier entry in
        // place.
        return eventDataPersisterDataSource.getEvent(eventId).onSuccess { eventCache[eventId] = it }
    }

    private companion object {
        const val QUARTILE_100_EVENT_TYPE = 95
    }
}
