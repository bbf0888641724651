package com.veltavo.plus.downloads.downloader.data.models

/** Looks up the download [id] of one user's profile. */
data class DownloadQuery(
    val userId: String,
    val profileId: String,
    val id: String
) {
    val downloadId: String
        get() = id
}
