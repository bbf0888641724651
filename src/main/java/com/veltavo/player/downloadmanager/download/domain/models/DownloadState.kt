package com.veltavo.player.downloadmanager.download.domain.models

/**
 * State of one download as the download manager reports and stores it; the stored form is the
 * subclass's simple name (see the asset database's DownloadStateMapper).
 */
sealed class DownloadState {
    object Pending : DownloadState()
    object Downloading : DownloadState()
    object Downloaded : DownloadState()
    object Removing : DownloadState()
    object Expired : DownloadState()
    object Unknown : DownloadState()
    data class Paused(val reason: DownloadPausedReason) : DownloadState()
    data class Failed(val reason: String) : DownloadState()
}
