package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SVideo

data class Video(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val isLive: Boolean = false,
    val channel: Channel? = null,
    val show: Show? = null,
    val images: List<Image> = emptyList(),
    private val videoRoute: Route = Route.Invalid("no route"),
    val secondaryTitle: String = "",
    val trackingId: String = "",
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    /** When the video aired or was published; grids grouped by date title their groups with it. */
    val date: java.util.Date? = null,
    /** When a scheduled (live) video starts; schedule sections are titled with it. */
    val scheduleStart: java.util.Date? = null,
    /** Whether the user may play the video; a video the backend marks unplayable counts as locked. */
    val isPlayable: Boolean = true,
    /** Length of the video in milliseconds, when known. */
    val videoDuration: Long? = null,
    /** How far the user has watched the video, and when. */
    val viewingHistory: ViewingHistory? = null,
    /** The video's rating, when the backend gives one. */
    val rating: Double? = null,
) {
    /** The video's length (see [videoDuration]). */
    val duration: Long? get() = videoDuration

    /** The video's channel under the backend's relationship name. */
    val primaryChannel: Channel? get() = channel

    /** A video the user may not play. */
    val isLocked: Boolean get() = !isPlayable

    fun route(): Route = videoRoute

    companion object {
        fun from(video: SVideo): Video = Video(
            id = video.id.orEmpty(),
            name = video.name.orEmpty(),
            alias = video.alternateId.orEmpty(),
            description = video.description.orEmpty(),
            isLive = video.videoType.equals("LIVE", ignoreCase = true),
            channel = video.channel?.let(Channel::from),
            show = video.show?.let(Show::from),
            seasonNumber = video.seasonNumber,
            episodeNumber = video.episodeNumber,
            videoDuration = video.videoDuration,
        )
    }
}
