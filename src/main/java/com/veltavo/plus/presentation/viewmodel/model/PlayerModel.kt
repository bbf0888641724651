package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.gi.common.ContentIdentifier
import java.util.Date

/** What a page's player shows, as its view model loads a channel or a video. */
sealed class PlayerModel {
    /** The content does not play for this viewer: its id and thumbnail, for the overlay. */
    data class ContentLoaded(
        val contentId: ContentIdentifier?,
        val thumbnailId: String,
    ) : PlayerModel()

    /** A channel to play; [callback] gets the container once it is loaded. */
    data class ChannelLoaded(
        val track: Channel,
        val callback: (VideoContainerView) -> Unit,
    ) : PlayerModel()

    data class VideoLoaded(
        val video: Video,
        val autoPlay: Boolean,
        val callback: (VideoContainerView) -> Unit,
    ) : PlayerModel()

    /** A sports event that is not playing: what its detail overlay shows. */
    data class PlayerModelData(
        val sportName: String,
        val firstLogo: String,
        val secondLogo: String,
        val eventName: String,
        val videoType: VideoType,
        val footerInfo: String,
        val isWatchEnabled: Boolean,
        val sportEvent: String = "",
        val sportSeason: String = "",
        val episodeHeader: String = "",
        val episodenNumberAndName: String = "",
        val epgEndTime: Date?,
        val epgStartTime: Date?,
        val blackoutState: Boolean,
        val icons: List<Icon>,
        val contentIdentifier: ContentIdentifier?,
        val hasDolbyAtmos: Boolean,
    ) : PlayerModel()
}
