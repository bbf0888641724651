/*
 * Resolves a media item for offline playback by looking up its downloaded asset through the asset
 * manager and turning that asset into a playable content item. load runs the lookup inside
 * rxFlowable's coroutine scope and exposes the single emitted value as a Single. A found asset
 * becomes a Success that also carries the media item's plugin data, and a missing one becomes an
 * Error holding a SourceError. The built item is marked offline and takes the stored DRM key set
 * ID and manifest URL from the asset's download metadata.
 */
package com.veltavo.player.offline.resolver

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.assetmanager.AssetManager
import com.veltavo.videoplayer.common.contentmodel.ContentConfig
import com.veltavo.videoplayer.common.contentmodel.ContentDetails
import com.veltavo.videoplayer.common.contentmodel.ContentItem
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.errors.PlayerError
import com.veltavo.videoplayer.common.providers.ContentResolver
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxFlowable

/**
 * Provides a [ContentResolver] implementation for playing downloaded media
 *
 * @param assetManager The asset manager used to look up the downloaded Asset of a content ID.
 */
class OfflineContentResolver(
    private val assetManager: AssetManager<*>
) : ContentResolver {

    /**
     * Loads a [MediaItem2]
     *
     * @param mediaItem the [MediaItem2] in which to load
     * @param videoQuality unused
     */
    override fun load(mediaItem: MediaItem2, videoQuality: String?): Single<ContentResolverResult> =
        Single.fromPublisher(
            rxFlowable<ContentResolverResult> {
                // Whenever getOrNull yields null, the elvis falls through to the Error branch, so
                // the caller gets the not-found error and never an exception from the lookup.
                val result = assetManager.getAsset(mediaItem.contentId)
                    .getOrNull()?.let { asset ->
                        ContentResolverResult.Success(
                            buildOfflineItem(asset, mediaItem),
                            mediaItem.pluginData
                        )
                    }
                    ?: ContentResolverResult.Error(apiErrorCode = buildNotFoundError(mediaItem))
                // Exactly one value is sent; Single.fromPublisher delivers it as the success value
                // once the flowable completes after this block returns.
                send(result)
            }
        )

    private fun buildNotFoundError(mediaItem: MediaItem2) =
        PlayerError.SourceError("Content with ID ${mediaItem.contentId} not found in your downloaded media")

    private fun buildOfflineItem(
        asset: Asset<*>,
        mediaItem: MediaItem2
    ): ContentItem
    {
        val contentId = asset.contentId
        // Details are optional on the media item; without them the content item is built with null
        // details.
        val contentDetails = mediaItem.details?.toPlaybackInfo()
        val config = ContentConfig(
            offline = true,
            keySetId = asset.downloadMetadata.drmLicense.keySetId
        )
        val manifestUrl = asset.downloadMetadata.manifestUrl
        // The stream format is fixed to DASH download whatever format the incoming media item
        // declares.
        val streamFormat = MediaItem2.Format.DASH_DOWNLOAD.code

        return ContentItem(
            id = contentId,
            details = contentDetails,
            config = config,
            url = manifestUrl,
            streamFormat = streamFormat,
        )
    }

    /**
     * A missing duration becomes 0L rather than staying null; the other fields are copied across
     * unchanged.
     */
    private fun MediaItem2.MediaItemDetails.toPlaybackInfo() =
        ContentDetails(
            title = title,
            subtitle = subtitle,
            posterUrl = posterUrl,
            thumbnailUrl = thumbnailUrl,
            duration = duration ?: 0L,
            genre = genre,
            rating = rating,
            year = year,
            language = language
        )
}
