/*
 * Picks from the offline list the first entry whose show id, or for a movie whose video id, equals
 * the requested id, wrapped in an Option.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import arrow.core.Option
import arrow.core.toOption
import com.veltavo.plus.downloads.downloader.data.repository.models.ShowParam
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem2
import com.veltavo.plus.kotlin.mapper.Mapper

/** The downloaded entry of the requested show (or movie), if there is one. */
class DownloadsByShowMapper : Mapper<ShowParam, Option<DownloadItem2>> {
    /**
     * If several entries match, the first wins; no match gives an empty Option.
     */
    override fun map(param: ShowParam): Option<DownloadItem2> =
        param.offlineContent.firstOrNull { item ->
            when (val info = item.info) {
                is DownloadContentModel.Show -> info.details.showId == param.showId
                is DownloadContentModel.Movie -> info.details.videoId == param.showId
            }
        }.toOption()
}
