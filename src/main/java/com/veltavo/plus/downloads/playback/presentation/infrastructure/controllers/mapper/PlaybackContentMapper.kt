package com.veltavo.plus.downloads.playback.presentation.infrastructure.controllers.mapper

import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.MediaItemPosition

/**
 * Maps the details Offline Content playback requires to the player's Content Model
 */
class PlaybackContentMapper {

    /**
     * Method to map data to the player's Content Model
     *
     * @param param A data object that provides details of the content
     * @return The player's Content Model
     */
    fun toContentModel(param: AssetInfo): MediaItem2 {
        return param.run {
            // Playback always begins at startPosition, and every item carries the same fixed
            // progress report interval.
            MediaItem2(
                id = contentId,
                assetId = playbackId,
                details = MediaItem2.MediaItemDetails(position = MediaItemPosition.Start(startPosition)),
                reportingIdentifiers = mapOf("PROGRESS_REPORT_INTERVAL" to PLAYBACK_PROGRESS_REPORT_INTERVAL),
            )
        }
    }

    private companion object {
        /**
         * 1000 ms times 60 gives 60000 ms, one progress report per minute of playback.
         */
        private const val PLAYBACK_PROGRESS_REPORT_INTERVAL = 1000L * 60L // 60s
    }

    /**
     * startPosition is passed unchanged into MediaItemPosition.Start, so it takes the same unit
     * that type expects.
     */
    data class AssetInfo(
        val contentId: String,
        val playbackId: String,
        val startPosition: Long,
    )
}
