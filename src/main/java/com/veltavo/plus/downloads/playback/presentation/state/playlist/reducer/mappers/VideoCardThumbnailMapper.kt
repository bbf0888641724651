/*
 * Builds a card thumbnail from offline metadata. The poster and thumbnail URLs go through the same
 * image mapper, and progress and badges go through their own mappers. isLoading is always set to
 * false.
 */
package com.veltavo.plus.downloads.playback.presentation.state.playlist.reducer.mappers

import com.veltavo.plus.components.presentation.state.image.downloads.mappers.DownloadImageMapper
import com.veltavo.plus.components.presentation.state.progress.mappers.ProgressMapper
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardThumbnail

/**
 * Maps [OfflineVideoMetadata] to [VideoCardThumbnail].
 */
class VideoCardThumbnailMapper(
    private val imageLoaderStateMapper: DownloadImageMapper,
    private val badgesStateMapper: PlaylistImageMapper,
    private val progressStateMapper: ProgressMapper,
) : Mapper<OfflineVideoMetadata, VideoCardThumbnail> {

    override fun map(param: OfflineVideoMetadata): VideoCardThumbnail {
        return param.toVideoCardModel()
    }

    /**
     * Unlike the private helpers in the other card mappers, this extension is public, so code that
     * has this mapper in scope can call it directly.
     */
    fun OfflineVideoMetadata.toVideoCardModel(): VideoCardThumbnail {
        return VideoCardThumbnail(
            image = imageLoaderStateMapper.map(posterUrl),
            progress = progressStateMapper.toProgress(progress),
            thumbnail = imageLoaderStateMapper.map(thumbnailUrl),
            isLoading = false,
            badges = badgesStateMapper.map(badges),
        )
    }
}
