/*
 * Carries one download event. As a data class, its equals, hashCode and copy use only action and
 * videoId, so two payloads that differ only in the body properties still compare equal.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** A step of a video's download (queued, started, done, deleted...), for the event stream. */
data class DownloadPayload(val action: ActionType, val videoId: String) : IDiscoveryPayload {
    var universalId: String? = null
    var screenName: String? = null
    var screenURI: String? = null
    var downloadId: String? = null
    /**
     * The count and number fields are plain Ints that start at 0, so an unset count is sent as 0.
     */
    var totalDownloadsCount = 0
    var quartile = 0
    var bandwidth = 0
    var numInQueue = 0
    var totalDownloadsLimit = 0
    var denialReason: Array<String>? = null
    var downloadState: DownloadState? = null

    enum class DownloadState { INPROGRESS, INQUEUE }

    enum class ActionType {
        QUEUED, INITIATED, START, PAUSED, RESUMED, QUARTILE, COMPLETE, CANCELLED, DELETED, DENIED, ERROR, EXPIRED, RENEWED
    }
}
