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
    /** The taxonomy nodes the video is badged with (such as a medal or a feature), shown as icons. */
    val badges: List<SeasonModel> = emptyList(),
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
    /** Length in milliseconds; null when the backend gave none. */
    val duration: Int? = null,
    /** Kind of the video as the backend names it (such as EPISODE, CLIP, LIVE). */
    val videoType: String? = null,
    /** How much of it the user watched; null when never started. */
    val viewingHistory: ViewingHistory? = null,
    val contentRating: String? = null,
    val contentDescriptors: String? = null,
    val contentWarnings: String? = null,
    val rating: String? = null,
    val ratingDescriptors: String? = null,
    /** Taxonomy nodes of the video by role: its genres, seasons, cast and producers. */
    val genres: List<SeasonModel> = emptyList(),
    val seasons: List<SeasonModel> = emptyList(),
    val cast: List<SeasonModel> = emptyList(),
    val producers: List<SeasonModel> = emptyList(),
    val tags: List<Tag> = emptyList(),
    /** The agency (rating system) of the video's age rating, when the backend names it. */
    val ratingSource: String? = null,
    /** A sports video's feature nodes (such as its sound format, by alias) and its teams (with their logos). */
    val features: List<SeasonModel> = emptyList(),
    val teams: List<SeasonModel> = emptyList(),
    /** A sports video's tags by role (such as its competition, its round, its olympic sport). */
    val primaryTags: List<Tag> = emptyList(),
    val secondaryTags: List<Tag> = emptyList(),
    val olympicsTags: List<Tag> = emptyList(),
    /** The episode's number and name, as one line. */
    val episodeTitle: String? = null,
) : java.io.Serializable {
    /** How much of it the user watched (see [viewingHistory]), as the hero reads it. */
    val watchProgress: ViewingHistory? get() = viewingHistory

    /** What resumes the video: its own id. */
    val resumePlaybackId: String? get() = id

    /** The video's age rating, its agency, warnings and descriptors, under the hero's names. */
    val ratingId: String? get() = contentRating
    val ratingName: String? get() = ratingSource
    val advisories: String? get() = contentWarnings
    val descriptors: String? get() = contentDescriptors

    /** The video's age rating (see [contentRating]), as its rating overlay reads it. */
    val ratingValue: String? get() = contentRating

    /** The video's descriptors of its age rating. */
    val ratingLabel: String? get() = contentDescriptors

    /** The video's other rating and its descriptors. */
    val ratingCount: String? get() = ratingDescriptors

    /** The video's length in milliseconds (see [duration]), as analytics reads it. */
    val videoDuration: Long? get() = duration?.toLong()

    /** The video's channel under the backend's relationship name. */
    val primaryChannel: Channel? get() = channel

    /** A scheduled video that hasn't started yet. */
    val isUpcoming: Boolean get() = scheduleStart?.after(java.util.Date()) == true

    /** A video the user may not play. */
    val isLocked: Boolean get() = !isPlayable

    fun route(): Route = videoRoute

    /** The video's route (see [route]). */
    val route: Route get() = videoRoute

    /** The line under the video's title on a card: its secondary title. */
    val subtitle: String get() = secondaryTitle

    /** The video's channel under its second name (see [channel]). */
    val channel2: Channel? get() = channel

    /** What titles the video, first first: its show. */
    val titledItems: List<Show> get() = listOfNotNull(show)

    /** What titles the video when its show has no name: its channel. */
    val fallbackItem: Channel? get() = channel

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
            duration = video.videoDuration?.toInt(),
            videoType = video.videoType,
            scheduleStart = video.scheduleStart,
            scheduleEnd = video.scheduleEnd,
            genres = video.taxonomyNodes.orEmpty().filter { it.kind == "genre" }.map { SeasonModel(it.id.orEmpty(), it.name.orEmpty()) },
            videoRoute = Route.from(video.routes?.firstOrNull()?.url),
        )
    }
}
