/*
 * Flattens a video's offline metadata and its show's metadata into one sheet content object.
 */
package com.veltavo.plus.downloads.infosheet.presentation.state.reducer.mappers

import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.infosheet.presentation.models.DownloadInfoSheetContent
import com.veltavo.plus.kotlin.mapper.Mapper

class InfoSheetMetadataMapper: Mapper<Pair<OfflineVideoMetadata, OfflineShowMetadata>, DownloadInfoSheetContent> {
    /**
     * Video fields come from the pair's first element, and the show image, show id and analytics
     * id come from the second. A null description becomes an empty string, and every other value
     * passes through as stored.
     */
    override fun map(param: Pair<OfflineVideoMetadata, OfflineShowMetadata>) = DownloadInfoSheetContent(
        id = param.first.videoId,
        title = param.first.title,
        description = param.first.description.orEmpty(),
        longDescription = param.first.longDescription,
        duration = param.first.duration,
        showUrl = param.second.imageUrl,
        showId = param.second.showId,
        seasonNumber = param.first.seasonNumber,
        episodeNumber = param.first.episodeNumber,
        showAlternateId = param.second.analyticsId,
    )
}
