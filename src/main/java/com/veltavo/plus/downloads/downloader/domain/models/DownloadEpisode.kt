package com.veltavo.plus.downloads.downloader.domain.models

/**
 * A downloaded episode (or movie): what it is and how its download stands.
 */
data class DownloadEpisode(
    val metadata: OfflineVideoMetadata,
    val download: DownloadItem,
) {
    /** The download under the name the downloads sorting reads it. */
    val item: DownloadItem
        get() = download
}
