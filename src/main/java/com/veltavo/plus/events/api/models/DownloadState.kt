package com.veltavo.plus.events.api.models

/**
 * The state a download was in when it was cancelled: in progress or in the queue.
 */
sealed class DownloadState {
    object InProgress : DownloadState()
    object InQueue : DownloadState()
}
