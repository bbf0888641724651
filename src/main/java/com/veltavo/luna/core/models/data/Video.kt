package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SVideo

data class Video(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val isLive: Boolean = false,
    /** When a scheduled (live) video ends. */
    val scheduleEnd: java.util.Date? = null,
    /** The packages (subscription tiers) the video comes with; empty when the backend names none. */
    val packages: List<String> = emptyList(),
    /** The video's name as a path segment, as analytics reports it. */
    val slug: String = "",
    /** The badges the backend gives the video (such as "uhd"), shown as icons. */
    val badges: List<String> = emptyList(),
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
) {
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
        )
    }
}
