/*
 * Records download-related content events and forwards each event key to the tracker writer only
 * the first time it is seen. logEvent looks up the tracked record for the content and maps the
 * domain event with the current screen info and the completed-download count. It then builds a key
 * for the event and checks the persistence source for stored metadata under that key. If none is
 * found, it stores new metadata and hands the event to the writer. The two setters update stored
 * identifiers that later logEvent calls read back.
 */
package com.veltavo.plus.events.data

import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.events.data.datasources.DownloadEventsDataSource
import com.veltavo.plus.events.data.datasources.DownloadEventsWriter
import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.events.data.models.EventEntry
import com.veltavo.plus.events.data.models.TrackedEvent
import com.veltavo.plus.events.domain.models.ContentEvent
import com.veltavo.plus.events.domain.repositories.EventRepository
import com.veltavo.plus.events.mappers.EventMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.logger.api.PlusLogger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class EventsDataRepository(
    private val eventsTrackerDataSource: DownloadEventsWriter,
    private val dispatcherProvider: DispatcherProvider,

    private val screenInfoRepository: ScreenTrackingRepository,
    private val mapper: EventMapper,
    private val eventsPersistenceDataSource: DownloadEventsDataSource,
    private val logger: PlusLogger,
) : EventRepository {

    /**
     * Serializes the whole read-check-insert sequence in logEvent, so two concurrent calls for the
     * same key cannot both find no metadata and both forward the event.
     */
    private val mutex = Mutex()

    override suspend fun logEvent(event: ContentEvent) = withContext(dispatcherProvider.io()) {
        mutex.withLock {
            // A failed lookup is logged and a missing record is silent; either way nothing is
            // stored or forwarded for this event.
            val trackedEvent = eventsPersistenceDataSource
                .getTrackedEvent(event.contentId)
                .onFailure { logger.logThrowable(it) }
                .getOrNull() ?: return@withContext

            var dwEvent = buildEventModel(
                domainEvent = event,
                trackedEvent = trackedEvent,
            )
            val eventKey = buildEventKey(dwEvent)
            // A failed metadata read also becomes null, so it is handled like a first occurrence.
            val eventMetadata = eventsPersistenceDataSource.getEventMetadata(eventKey).getOrNull()

            // First occurrence of this event: store its metadata and forward it to the tracker
            if (eventMetadata == null) {
                eventsPersistenceDataSource.insertEventMetadata(
                    EventEntry(
                        eventKey,
                        trackedEvent.videoId,
                        trackedEvent.downloadId,
                    ),
                )
                val newEvent =
                    buildEventModel(domainEvent = event, trackedEvent = trackedEvent)
                eventsTrackerDataSource.saveEvent(newEvent)
                dwEvent = newEvent
            }

            // Runs for cancelled or deleted events whether or not they were new, so repeats still
            // refresh the stored video id for the content.
            if (dwEvent is DownloadEvent.Cancelled || dwEvent is DownloadEvent.Deleted) {
                eventsPersistenceDataSource.updateVideoId(
                    trackedEvent.contentId,
                    trackedEvent.videoId,
                )
            }
        }
    }

    override suspend fun setDeviceId(videoId: String, downloadId: String) {
        withContext(dispatcherProvider.io()) {
            // Replaces the tracked record stored under downloadId with one built from the given
            // ids.
            eventsPersistenceDataSource.updateTrackedEvent(
                downloadId,
                TrackedEvent(videoId, downloadId, ""),
            )
        }
    }

    override suspend fun setUserId(videoId: String, downloadId: String) {
        withContext(dispatcherProvider.io()) {
            eventsPersistenceDataSource.updateDownloadId(
                videoId,
                downloadId,
            )
        }
    }

    private suspend fun buildEventModel(
        domainEvent: ContentEvent,
        trackedEvent: TrackedEvent,
    ): DownloadEvent {
        // Screen name and URI are read at call time, so the same domain event can map to different
        // screen fields if the screen changes between calls.
        return mapper.toDataEvent(
            EventMapper.Param(
                domainEvent = domainEvent,
                screenName = screenInfoRepository.getScreenInfo().screenName,
                screenURI = screenInfoRepository.getScreenInfo().screenUri,
                videoId = trackedEvent.videoId,
                downloadId = trackedEvent.downloadId,
                totalDownloadsCount = getCompleteCount(),
            ),
        )
    }

    /**
     * With downloadId "d1", action "play" and quartile 2 the key is "d1-play-2", so each quartile
     * is deduplicated separately; any other event gives "d1-play".
     */
    private fun buildEventKey(event: DownloadEvent): String {
        val actionValue = event.actionName
        return when (event) {
            is DownloadEvent.Quartile -> {
                "${event.downloadId}-$actionValue-${event.quartile}"
            }

            else -> "${event.downloadId}-$actionValue"
        }
    }

    /**
     * A failed count falls back to 0 instead of aborting the event mapping.
     */
    private suspend fun getCompleteCount(): Int {
        return eventsPersistenceDataSource.countTrackedEvents(
            "Complete",
        ).getOrDefault(0)
    }
}
