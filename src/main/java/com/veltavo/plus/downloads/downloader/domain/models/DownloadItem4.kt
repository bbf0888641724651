package com.veltavo.plus.downloads.downloader.domain.models

import com.veltavo.plus.domain.image.Image

/**
 * A profile's downloads: one entry per show or movie; latestTime is when the profile last
 * downloaded something, used to order profiles.
 */
data class DownloadItem4(
    val profileId: String,
    val profileName: String,
    val profileAvatar: Image,
    val latestTime: Long,
    val contents: List<DownloadItem2>
)
