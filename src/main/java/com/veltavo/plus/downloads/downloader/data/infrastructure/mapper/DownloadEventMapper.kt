/*
 * Reduces a player ContentDownloadEvent to a domain ContentEvent that carries only the contentId.
 * The exceptions are Quartile, which keeps the quartile and bandwidth, and Queued, which keeps the
 * queue position. Unlike DownloadEventDataMapper, it adds no screen or count context.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.mapper

import com.veltavo.player.downloadmanager.eventbus.domain.models.ContentDownloadEvent
import com.veltavo.plus.events.domain.models.ContentEvent
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadEventMapper() : Mapper<ContentDownloadEvent, ContentEvent> {
    override fun map(param: ContentDownloadEvent): ContentEvent {
        // Error becomes Failed. Any event type not listed becomes ContentEvent.EmptyEvent instead
        // of throwing, so callers must expect and filter that value.
        return when (param) {
            is ContentDownloadEvent.Initiated ->
                ContentEvent.Initiated(param.contentId)
            is ContentDownloadEvent.Expired ->
                ContentEvent.Expired(param.contentId)
            is ContentDownloadEvent.Started ->
                ContentEvent.Started(param.contentId)
            is ContentDownloadEvent.Completed ->
                ContentEvent.Completed(param.contentId)
            is ContentDownloadEvent.Error ->
                ContentEvent.Failed(param.contentId)
            is ContentDownloadEvent.Paused ->
                ContentEvent.Paused(param.contentId)
            is ContentDownloadEvent.Quartile ->
                ContentEvent.Quartile(
                    param.contentId,
                    param.quartile,
                    param.averageBandwidthMbps
                )
            is ContentDownloadEvent.Queued -> ContentEvent.Queued(
                param.contentId,
                param.numInQueue
            )
            is ContentDownloadEvent.Resumed -> ContentEvent.Resumed(param.contentId)
            else -> ContentEvent.EmptyEvent
        }
    }
}
