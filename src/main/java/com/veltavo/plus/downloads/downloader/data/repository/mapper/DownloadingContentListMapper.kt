package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadingContent
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Stored assets, each with its saved position (looked up by asset id), as downloaded videos; the
 * episodes of one show are one entry, one season entry per season number.
 */
class DownloadingContentListMapper(
    private val downloadingContentMapper: DownloadingContentMapper
) : Mapper<Pair<List<DownloadAssetModel>, Map<String, DownloadProgress>>, List<DownloadingContent>> {
    override fun map(param: Pair<List<DownloadAssetModel>, Map<String, DownloadProgress>>): List<DownloadingContent> =
        param.first.map { asset -> downloadingContentMapper.map(asset to param.second[asset.id]) }
            .groupBy { it.info as? DownloadContentModel.Show ?: Any() } // a movie stands alone
            .map { (_, items) ->
                items.singleOrNull() ?: items.first().copy(
                    content = DownloadContent.Seasons(
                        items.flatMap { (it.content as DownloadContent.Seasons).seasons }.groupBy { it.seasonNumber }
                            .map { (number, seasons) -> DownloadContent.Seasons.SeasonEntry(number, seasons.flatMap { it.episodes }) }
                    )
                )
            }
}
