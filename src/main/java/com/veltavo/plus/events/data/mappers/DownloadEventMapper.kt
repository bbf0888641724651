/*
 * Turns each DownloadEvent subtype into a DownloadPayload tagged with the matching action type,
 * then fills in any extra fields that subtype carries and the fields common to all events. A null
 * result means the event has no payload form, and the analytics data source then tracks nothing.
 * Unsupported is one such event, because no branch matches it and it falls to the else case.
 */
package com.veltavo.plus.events.data.mappers

import com.veltavo.android.events.payloads.DownloadPayload
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.plus.events.api.models.DownloadState
import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadEventMapper : Mapper<DownloadEvent, IDiscoveryPayload?> {

    override fun map(param: DownloadEvent): IDiscoveryPayload? {
        // Each branch builds a payload from an action type and the video id; subtypes with extra
        // data set those fields in an also block.
        val currentEvent = when (param) {
            is DownloadEvent.Started -> DownloadPayload(
                DownloadPayload.ActionType.START,
                param.videoId
            )
            is DownloadEvent.Complete -> DownloadPayload(
                DownloadPayload.ActionType.COMPLETE,
                param.videoId
            )
            is DownloadEvent.Initiated -> DownloadPayload(
                DownloadPayload.ActionType.INITIATED,
                param.videoId
            )
            is DownloadEvent.Deleted -> DownloadPayload(
                DownloadPayload.ActionType.DELETED,
                param.videoId
            )
            is DownloadEvent.Expired -> DownloadPayload(
                DownloadPayload.ActionType.EXPIRED,
                param.videoId
            )
            is DownloadEvent.Error -> DownloadPayload(DownloadPayload.ActionType.ERROR, param.videoId)
            is DownloadEvent.Renewed -> DownloadPayload(
                DownloadPayload.ActionType.RENEWED,
                param.videoId
            )
            is DownloadEvent.Paused -> DownloadPayload(
                DownloadPayload.ActionType.PAUSED,
                param.videoId
            )
            is DownloadEvent.Resumed -> DownloadPayload(
                DownloadPayload.ActionType.RESUMED,
                param.videoId
            )
            is DownloadEvent.Quartile -> DownloadPayload(
                DownloadPayload.ActionType.QUARTILE,
                param.videoId
            ).also {
                // Quartile and bandwidth are copied as given, with no range check.
                it.quartile = param.quartile
                it.bandwidth = param.bandwidth
            }
            is DownloadEvent.Cancelled -> DownloadPayload(
                DownloadPayload.ActionType.CANCELLED,
                param.videoId
            ).also {
                // Only an in-progress state maps to INPROGRESS; every other DownloadState, not
                // just a queued one, is reported as INQUEUE.
                it.downloadState = if (param.downloadState is DownloadState.InProgress) {
                    DownloadPayload.DownloadState.INPROGRESS
                } else {
                    DownloadPayload.DownloadState.INQUEUE
                }
            }
            is DownloadEvent.Queued -> DownloadPayload(
                DownloadPayload.ActionType.QUEUED,
                param.videoId
            ).also {
                it.numInQueue = param.numInQueue
            }
            is DownloadEvent.Denied -> DownloadPayload(
                DownloadPayload.ActionType.DENIED,
                param.videoId
            ).also {
                // Denied keeps these as mutable vars that start at 0 and null, so the payload gets
                // whatever was set after construction.
                it.totalDownloadsLimit = param.totalDownloadsLimit
                it.denialReason = param.denialReason
            }
            else -> null
        }

        // The safe call leaves a null result alone, so only built payloads receive the common
        // fields; universalId repeats the video id given to the constructor.
        return currentEvent?.apply {
            this.universalId = param.videoId
            this.screenName = param.screenName
            this.screenURI = param.screenURI
            this.downloadId = param.downloadId
            this.totalDownloadsCount = param.totalDownloadsCount
        }
    }
}
