package com.veltavo.plus.compositions.cards.presentation.state.episode.mappers

import com.veltavo.plus.components.presentation.state.text.downloads.mappers.DownloadedBytesMapper
import com.veltavo.plus.components.presentation.state.text.downloads.mappers.FileSizeMapper
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.kotlin.mapper.Mapper

class EpisodeFileSizeMapper(
    private val fileSizeTextStateMapper: FileSizeMapper,
    private val downloadedBytesMapper: DownloadedBytesMapper
) : Mapper<DownloadItem, String> {
    /**
     * Turns a download into display text in two steps: the bytes downloaded so far, then formatted by the shared file-size formatter.
     */
    override fun map(param: DownloadItem): String {
        return fileSizeTextStateMapper.formatBytes(downloadedBytesMapper.map(param))
    }
}
