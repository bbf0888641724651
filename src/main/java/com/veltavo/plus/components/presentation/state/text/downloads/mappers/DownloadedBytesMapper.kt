package com.veltavo.plus.components.presentation.state.text.downloads.mappers

import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * The bytes a download has on disk so far.
 */
class DownloadedBytesMapper : Mapper<DownloadItem, Long> {
    override fun map(param: DownloadItem): Long = param.downloadedBytes
}
