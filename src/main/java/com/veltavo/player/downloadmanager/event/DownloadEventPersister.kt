/*
 * Implements DownloadEventStore over a DownloadEventDao, running each DAO call through
 * runCatchingSuspend so that callers get a Result instead of an exception. Most failures are
 * logged and published to the ErrorPublisher before being returned. getEvent is the exception:
 * when no row exists it raises NoSuchElementException and only logs it. getEventPayload builds on
 * getEvent and extracts the quartile data.
 */
package com.veltavo.player.downloadmanager.event

import com.veltavo.player.downloadmanager.data.transformers.runCatchingSuspend
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.veltavo.player.downloadmanager.errorbus.domain.models.ErrorEvent
import com.veltavo.player.downloadmanager.event.domain.models.DownloadEventData
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData
import com.veltavo.player.downloadmanager.event.infrastructure.database.daos.DownloadEventDao
import com.veltavo.player.downloadmanager.event.infrastructure.database.models.toDomain
import com.veltavo.player.downloadmanager.event.infrastructure.database.models.toEntity
import com.veltavo.player.downloadmanager.event.infrastructure.database.models.toRecord
import com.veltavo.player.downloadmanager.persistence.DownloadEventStore
import com.veltavo.utils.log.DiscoLogger

internal class DownloadEventPersister(
    private val dao: DownloadEventDao,
    private val errorPublisher: ErrorPublisher
) : DownloadEventStore {

    override suspend fun deleteEvent(downloadId: String): Result<Unit> {
        return runCatchingSuspend(
            block = { dao.delete(downloadId) },
            onFailure = { throwable ->
                logAndPublishError(throwable)
                throwable
            }
        )
    }

    /**
     * This calls dao.markStarted for the id rather than removing the row. deleteEvent is the
     * method that calls dao.delete.
     */
    override suspend fun clearEvents(downloadId: String): Result<Unit> {
        return runCatchingSuspend(
            block = { dao.markStarted(downloadId) },
            onFailure = { throwable ->
                logAndPublishError(throwable)
                throwable
            }
        )
    }

    /**
     * A null from findByDownloadId becomes a NoSuchElementException failure, so callers can tell
     * an absent record from a DAO error by the exception type.
     */
    override suspend fun getEvent(downloadId: String): Result<DownloadEventData> {
        return runCatchingSuspend(
            block = {
                dao.findByDownloadId(downloadId)?.toDomain()
                    ?: throw NoSuchElementException()
            },
            onFailure = { throwable ->
                // A missing record is only logged, not published as an error
                if (throwable is NoSuchElementException) {
                    DiscoLogger.logErrorWithMessage(throwable, "No DownloadEventData found in db for downloadId: $downloadId")
                } else {
                    logAndPublishError(throwable)
                }
                throwable
            }
        )
    }

    /**
     * The log message includes the whole eventData, where the other methods use the shared tag
     * from logAndPublishError.
     */
    override suspend fun saveEvent(eventData: DownloadEventData): Result<Unit> {
        return runCatchingSuspend(
            block = {
                dao.insert(eventData.toEntity())
            },
            onFailure = { throwable ->
                DiscoLogger.logErrorWithMessage(throwable, "Couldn't persist DownloadEvent data: $eventData")
                errorPublisher.publish(ErrorEvent(throwable))
                throwable
            }
        )
    }

    override suspend fun getEventPayload(downloadId: String): Result<QuartileData> {
        // This onFailure runs after getEvent's own handling. A missing record, which getEvent only
        // logs, is published here. Other failures go through logAndPublishError a second time.
        return getEvent(downloadId).map { it.quartileData }.onFailure { throwable ->
            logAndPublishError(throwable)
        }
    }

    override suspend fun updateEventPayload(downloadId: String, quartileData: QuartileData): Result<Unit> {
        // The record is built from quartileData and keyed by downloadId before it is handed to
        // dao.update.
        return runCatchingSuspend(
            block = { dao.update(quartileData.toRecord(downloadId)) },
            onFailure = { throwable ->
                logAndPublishError(throwable)
                throwable
            }
        )
    }

    /**
     * Logs under a fixed tag, then publishes an ErrorEvent wrapping the same throwable. Callers
     * still return the throwable themselves, so the Result carries it.
     */
    private suspend fun logAndPublishError(throwable: Throwable) {
        DiscoLogger.logErrorWithTag("Download Event Info Persister", throwable)
        errorPublisher.publish(ErrorEvent(throwable))
    }
}
