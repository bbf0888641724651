/*
 * Turns one stored download-manager asset into the app's downloaded-video model, and builds the
 * metadata kept with a new download. map wraps mapEpisode's video in a Show entry when the asset's
 * metadata has a show id, and in a Movie entry otherwise. Each show entry holds a single
 * one-episode season, which DownloadingContentListMapper merges with the other entries of the same
 * show. mapAsset goes the other way, from a DownloadFile to the DownloadAsset stored with the
 * download.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadProgress
import com.veltavo.plus.downloads.downloader.data.models.DownloadStateModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.models.DownloadingContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.kotlin.mapper.Mapper
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * A stored asset, with its saved playback position if any, as a downloaded video, named as the
 * backend named it when the download started (by its ids where nothing was kept): an episode stands
 * under its show, in its season (numbered 0 where none was kept), a video without a show on its own (a movie entry).
 */
class DownloadingContentMapper : Mapper<Pair<DownloadAssetModel, DownloadProgress?>, DownloadingContent> {
    override fun map(param: Pair<DownloadAssetModel, DownloadProgress?>): DownloadingContent {
        // The episode's timestamp is the time its position was saved, or 0 when no position is
        // saved for it.
        val episode = mapEpisode(param.first, param.second?.timestamp ?: 0L)
        // No show id means a movie: the same episode becomes the whole entry, and the show fields
        // are not read.
        val showId = param.first.contentMetadata.showId ?: return DownloadingContent(
            info = DownloadContentModel.Movie(episode.metadata),
            content = DownloadContent.MovieDownloadContent(episode)
        )
        return DownloadingContent(
            info = DownloadContentModel.Show(
                with(param.first.contentMetadata) {
                    // A missing show title falls back to the show id, and a missing image or route
                    // falls back to an empty string; the route is passed by name.
                    OfflineShowMetadata(showId, showTitle ?: showId, showImageUrl.orEmpty(), routeUrl = showRouteUrl.orEmpty())
                }
            ),
            content = DownloadContent.Seasons(listOf(DownloadContent.Seasons.SeasonEntry(episode.metadata.seasonNumber ?: 0, listOf(episode))))
        )
    }

    /**
     * Builds the video and its download status from the asset; the timestamp defaults to 0 when
     * the caller has no saved position.
     */
    fun mapEpisode(asset: DownloadAssetModel, timestamp: Long = 0L): DownloadEpisode {
        val metadata = asset.downloadMetadata
        return DownloadEpisode(
            metadata = with(asset.contentMetadata) {
                // The video id is the asset's contentId, and a missing title falls back to it;
                // description, duration and numbers stay null when absent.
                OfflineVideoMetadata(
                    asset.contentId, title ?: contentId, description = description, duration = duration,
                    seasonNumber = seasonNumber, episodeNumber = episodeNumber, imageUrl = imageUrl.orEmpty(),
                )
            },
            download = DownloadItem(
                downloadId = asset.downloadId,
                cancelReason = mapState(metadata.downloadState),
                downloadedBytes = metadata.downloadedBytes,
                progress = metadata.downloadProgress,
                expiringOn = metadata.licenseExpiryDateInUTC.takeIf { it > 0 }?.let {
                    // A licence expiry of 0 or below counts as none (expiringOn is null);
                    // otherwise the UTC millis become a UTC date-time, e.g. 86400000 gives
                    // 1970-01-02T00:00.
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneOffset.UTC)
                },
                timestamp = timestamp
            )
        )
    }

    /** The metadata kept with a new download of [file]: the video's and its show's, as the file has them. */
    fun mapAsset(file: DownloadFile) = DownloadAsset(
        file.contentId, file.showId, file.video?.title, file.video?.description, file.video?.seasonNumber,
        file.video?.episodeNumber, file.video?.duration, file.video?.imageUrl, file.show?.title, file.show?.imageUrl,
        file.show?.routeUrl,
    )

    /**
     * The when is exhaustive over the sealed state, so a new state must be mapped here before this
     * compiles; no state maps to Ended.
     */
    private fun mapState(state: DownloadStateModel): DownloadCancelReason = when (state) {
        // Unknown is treated as still running, like Pending and Downloading.
        DownloadStateModel.Pending, DownloadStateModel.Downloading, DownloadStateModel.Unknown -> DownloadCancelReason.InProgress
        DownloadStateModel.Downloaded -> DownloadCancelReason.Completed
        DownloadStateModel.Expired -> DownloadCancelReason.Expired
        is DownloadStateModel.Paused -> DownloadCancelReason.Stopped(state.reason)
        is DownloadStateModel.Failed -> DownloadCancelReason.Failed(state.reason)
    }
}
