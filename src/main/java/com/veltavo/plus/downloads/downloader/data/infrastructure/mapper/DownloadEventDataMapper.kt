/*
 * Combines a player ContentDownloadEvent with screen and count context from the caller to build a
 * DownloadEvent from the events data layer. Each supported event type maps to the DownloadEvent
 * subtype of the same name, except Completed, which becomes Complete. Any other event type gives
 * DownloadEvent.Unsupported.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadEventDataMapper :
    Mapper<DownloadEventDataMapper.Param, DownloadEvent> {
    /**
     * Only the event's own fields (uuid, and for some types quartile, bandwidth or queue position)
     * come from the event. videoId, screenName, screenURI and totalDownloadsCount come from the
     * caller and are copied into every result without being checked against the event.
     */
    data class Param(
        val event: ContentDownloadEvent,
        val videoId: String,
        val screenName: String,
        val screenURI: String,
        val totalDownloadsCount: Int
    )

    /**
     * The arguments are positional, so the order videoId, screenName, screenURI, uuid,
     * totalDownloadsCount must match each DownloadEvent constructor. Swapping two String arguments
     * would still compile.
     */
    override fun map(param: Param): DownloadEvent {
        /**
         * Smart casts on param.event work because Param.event is a val. That is what lets branches
         * read subtype fields such as quartile and numInQueue.
         */
        return when (param.event) {
            is ContentDownloadEvent.Initiated -> {
                DownloadEvent.Initiated(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            is ContentDownloadEvent.Expired -> {
                DownloadEvent.Expired(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            is ContentDownloadEvent.Started -> {
                DownloadEvent.Started(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            is ContentDownloadEvent.Completed -> {
                // The target subtype is named Complete, not Completed.
                DownloadEvent.Complete(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            is ContentDownloadEvent.Error -> {
                DownloadEvent.Error(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            is ContentDownloadEvent.Paused -> {
                DownloadEvent.Paused(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            is ContentDownloadEvent.Quartile -> {
                // Quartile is the only branch that adds download progress data: the quartile
                // reached and the average bandwidth in Mbps, after the five shared fields.
                DownloadEvent.Quartile(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount,
                    param.event.quartile,
                    param.event.averageBandwidthMbps
                )
            }
            is ContentDownloadEvent.Queued -> {
                // Queued adds the event's numInQueue after the five shared fields.
                DownloadEvent.Queued(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount,
                    param.event.numInQueue
                )
            }
            is ContentDownloadEvent.Resumed -> {
                DownloadEvent.Resumed(
                    param.videoId,
                    param.screenName,
                    param.screenURI,
                    param.event.uuid,
                    param.totalDownloadsCount
                )
            }
            else -> DownloadEvent.Unsupported
        }
    }
}
