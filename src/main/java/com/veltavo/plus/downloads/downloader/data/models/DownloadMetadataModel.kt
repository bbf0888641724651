package com.veltavo.plus.downloads.downloader.data.models

/**
 * Progress, state and licence of one download, with the licence fields at the top level.
 * Times are UTC millis, durations seconds, sizes bytes.
 */
data class DownloadMetadataModel(
    val downloadProgress: Int,
    val licenseExpiryDateInUTC: Long,
    val licenseContentDurationSec: Long,
    val licencePlaybackDurationSec: Long,
    val licenceExpiryDateFinal: Boolean,
    val downloadState: DownloadStateModel,
    val totalBytes: Long,
    val downloadedBytes: Long,
    val manifestUrl: String
)
