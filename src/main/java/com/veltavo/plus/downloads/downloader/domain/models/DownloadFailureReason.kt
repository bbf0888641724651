package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.player.downloadmanager.download.domain.models.DownloadPausedReason

/**
 * The reasons a download waits, as the error dialogs name them; a failure's message is the
 * paused reason's stored text.
 */
typealias DownloadFailureReason = DownloadPausedReason

val DownloadPausedReason.message: String
    get() = pausedReason
