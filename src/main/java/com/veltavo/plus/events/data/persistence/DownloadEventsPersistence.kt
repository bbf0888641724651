/*
 * Backs DownloadEventsDataSource with an EventDao, wrapping every DAO call in runCatchingSuspend
 * so callers receive a Result rather than a thrown exception. Before a write, a mapper turns the
 * domain object into an entity: EventToEntityMapper for a DownloadEvent2 and ItemToEntityMapper
 * for an EventEntry. After a read, the returned entity goes through the matching mapper in the
 * other direction. Each method passes its own singleton exception mapper as the transform, and
 * every one of them returns the exception it is given unchanged. The class keeps no state beyond
 * its injected DAO and mappers, so its methods can be called in any order.
 */
package com.veltavo.plus.events.data.persistence

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.events.data.datasources.DownloadEventsDataSource
import com.veltavo.plus.events.data.models.DownloadEvent2
import com.veltavo.plus.events.data.models.EventEntry
import com.veltavo.plus.events.data.models.errors.EventError
import com.veltavo.plus.events.data.models.errors.ServiceError
import com.veltavo.plus.events.data.persistence.daos.EventDao
import com.veltavo.plus.events.data.persistence.mappers.EntityToEventMapper
import com.veltavo.plus.events.data.persistence.mappers.EntityToItemMapper
import com.veltavo.plus.events.data.persistence.mappers.EventToEntityMapper
import com.veltavo.plus.events.data.persistence.mappers.ItemToEntityMapper

internal class DownloadEventsPersistence(
    private val downloadEventsDao: EventDao,
    private val downloadEventEntityMapper: EventToEntityMapper,
    private val downloadEventMetaDataMapper: EntityToEventMapper,
    private val trackedDownloadEventMapper: EntityToItemMapper,
    private val trackedDownloadEventEntityMapper: ItemToEntityMapper
) : DownloadEventsDataSource {
    /**
     * A missing row becomes a failed Result carrying EventError.NoEventError, never a
     * null success.
     */
    override suspend fun getTrackedEvent(eventId: String): Result<DownloadEvent2> {
        // The DAO is queried with getEventByName(eventId), and only a non-null entity reaches
        // downloadEventMetaDataMapper; the elvis throw happens inside the block, so it is handled
        // like any DAO error.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.getEventByName(eventId)?.let(downloadEventMetaDataMapper::map)
                    ?: throw EventError.NoEventError
            },
            transform = GetDownloadEventExceptionMapper.instance
        )
    }

    /**
     * A missing row becomes a failed Result carrying ServiceError.NoServiceError; this
     * reads through getEvent, not getEventByName.
     */
    override suspend fun getEventMetadata(eventId: String): Result<EventEntry> {
        // This follows the same pattern as getTrackedEvent, but it maps through
        // trackedDownloadEventMapper, so the success value is an EventEntry, not a DownloadEvent2.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.getEvent(eventId)?.let(trackedDownloadEventMapper::map)
                    ?: throw ServiceError.NoServiceError
            },
            transform = GetTrackedDownloadEventExceptionMapper.instance
        )
    }

    /**
     * Clears the content's metadata row and the video's tracked events (the DAO's resetEvent); any
     * DAO exception comes back as a failed Result.
     */
    override suspend fun updateVideoId(eventId: String, videoId: String): Result<Unit> {
        // Both ids go to the DAO in a single resetEvent call, and nothing is read back, so success
        // only means the call did not throw.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.resetEvent(eventId, videoId)
            },
            transform = UpdateExceptionMapper.instance
        )
    }

    override suspend fun countTrackedEvents(eventId: String): Result<Int> {
        // Unlike the two reads above, nothing missing is turned into an error here: whatever count
        // the DAO returns, zero included, comes back as a success.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.countEvents(eventId)
            },
            transform = AssetObservationLambda.instance
        )
    }

    override suspend fun updateTrackedEvent(eventId: String, event: DownloadEvent2): Result<Unit> {
        // The mapping runs inside the block, so an exception from downloadEventEntityMapper fails
        // the Result the same way a DAO error does; the resulting entity is written under eventId
        // with replaceEvent.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.replaceEvent(eventId, downloadEventEntityMapper.map(event))
            },
            transform = SaveDownloadEventExceptionMapper.instance
        )
    }

    override suspend fun insertEventMetadata(event: EventEntry): Result<Unit> {
        // trackedDownloadEventEntityMapper also runs inside the block, so a failure to convert the
        // EventEntry comes back as a failed Result rather than escaping the call.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.insertItem(trackedDownloadEventEntityMapper.map(event))
            },
            transform = SaveTrackedDownloadEventExceptionMapper.instance
        )
    }

    /**
     * The download id is written through updateDownloadId, and errors pass through
     * DeleteDownloadEventExceptionMapper.
     */
    override suspend fun updateDownloadId(eventId: String, downloadId: String): Result<Unit> {
        // This returns Unit on success; nothing is read back to confirm that a row actually
        // changed.
        return runCatchingSuspend(
            block = {
                downloadEventsDao.updateDownloadId(eventId, downloadId)
            },
            transform = DeleteDownloadEventExceptionMapper.instance
        )
    }
}
