package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.kotlin.mapper.Mapper

/** Failed downloads once each: a download listed under several profiles is kept the first time. */
class DownloadProgressMapper : Mapper<List<DownloadEpisode>, List<DownloadEpisode>> {
    override fun map(param: List<DownloadEpisode>): List<DownloadEpisode> =
        param.distinctBy { it.download.downloadId }
}
