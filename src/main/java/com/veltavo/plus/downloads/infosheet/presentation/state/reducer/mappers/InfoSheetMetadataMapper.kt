package com.veltavo.plus.downloads.infosheet.presentation.state.reducer.mappers

import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.downloads.infosheet.presentation.models.DownloadInfoSheetContent
import com.veltavo.plus.kotlin.mapper.Mapper

class InfoSheetMetadataMapper: Mapper<Pair<OfflineVideoMetadata, OfflineShowMetadata>, DownloadInfoSheetContent> {
    /**
     * The first of the pair supplies the video fields and the second the show fields; swapping
     * them would mix up titles.
     */
    override fun map(param: Pair<OfflineVideoMetadata, OfflineShowMetadata>) = DownloadInfoSheetContent(
        videoTitle = param.first.title,
        videoSubtitle = param.first.subtitle,
        videoShortDescription = param.first.shortDescription.orEmpty(),
        videoLongDescription = param.first.longDescription,
        videoDuration = param.first.duration,
        showTitle = param.second.title,
        showImageUrl = param.second.imageUrl,
        videoEpisodeNumber = param.first.episodeNumber,
        videoSeasonNumber = param.first.seasonNumber,
    )
}
