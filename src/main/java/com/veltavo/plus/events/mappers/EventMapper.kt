/*
 * Turns a domain content event plus its screen and download context into the matching data-layer
 * download event. The caller packs everything into a Param, and toDataEvent picks a result by the
 * event's subtype, copying the shared fields into it. Some kinds are renamed on the way: Failed
 * becomes Error, Completed becomes Complete, Removed becomes Deleted and Retried becomes Renewed.
 */
package com.veltavo.plus.events.mappers

import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.events.domain.models.ContentEvent

internal class EventMapper {
    /**
     * Uses with(param) so the shared fields read as bare names; only Cancelled, Queued and
     * Quartile also take extra fields from the event itself.
     */
    fun toDataEvent(param: Param): DownloadEvent = with(param) {
        // Any subtype not listed falls to else and yields DownloadEvent.Unsupported instead of
        // throwing; argument order differs, as Cancelled takes downloadState before downloadId and
        // Queued takes numInQueue last.
        when (domainEvent) {
            is ContentEvent.Initiated -> DownloadEvent.Initiated(
                videoId,
                screenName,
                screenURI,
                downloadId,
                totalDownloadsCount,
            )
            is ContentEvent.Cancelled -> DownloadEvent.Cancelled(
                videoId,
                screenName,
                screenURI,
                domainEvent.downloadState,
                downloadId,
                totalDownloadsCount,
            )
            is ContentEvent.Failed -> DownloadEvent.Error(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Completed -> DownloadEvent.Complete(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Started -> DownloadEvent.Started(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Paused -> DownloadEvent.Paused(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Resumed -> DownloadEvent.Resumed(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Expired -> DownloadEvent.Expired(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Removed -> DownloadEvent.Deleted(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Retried -> DownloadEvent.Renewed(videoId, screenName, screenURI, downloadId, totalDownloadsCount)
            is ContentEvent.Queued -> DownloadEvent.Queued(videoId, screenName, screenURI, downloadId, totalDownloadsCount, domainEvent.numInQueue)
            is ContentEvent.Quartile -> DownloadEvent.Quartile(
                videoId,
                screenName,
                screenURI,
                downloadId,
                totalDownloadsCount,
                domainEvent.quartile,
                domainEvent.bandwidth,
            )
            else -> DownloadEvent.Unsupported
        }
    }

    /**
     * Bundles the event with the context every mapped result needs.
     */
    data class Param(
        val domainEvent: ContentEvent,
        val screenName: String,
        val screenURI: String,
        val videoId: String,
        val downloadId: String,
        val totalDownloadsCount: Int,
    )
}
