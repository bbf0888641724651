package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/** A step of a video's download (queued, started, done, deleted...), for the event stream. */
data class DownloadPayload(val action: ActionType, val videoId: String) : IDiscoveryPayload {
    enum class ActionType {
        QUEUED, INITIATED, START, PAUSED, RESUMED, QUARTILE, COMPLETE, CANCELLED, DELETED, DENIED, ERROR, EXPIRED, RENEWED
    }
}
