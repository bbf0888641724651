/*
 * Pairs a show id with a list of offline content items.
 */
package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2

data class ShowParam(
    val showId: String,
    val offlineContent: List<DownloadItem2>,
)
