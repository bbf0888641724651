package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SChannel

data class Channel(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val images: List<Image> = emptyList(),
    val route: Route = Route.Invalid("no route"),
) {
    private var currentVideo: Video? = null

    /** The video the channel plays now, once it is loaded. */
    val activeVideo: Video? get() = currentVideo

    /** The channel's taxonomy pages (such as its seasons or live feeds); a plain channel has none. */
    var taxonomyPages: List<SeasonModel> = emptyList()

    fun pages(): List<SeasonModel> = taxonomyPages

    /** Whether the channel streams live; null when the backend didn't say. */
    var isLive: Boolean? = null

    /** Whether the user may watch the channel; null when unknown. */
    var isAccessible: Boolean? = null

    /** The same access flag, as the click analytics reads it. */
    val hasAccess: Boolean? get() = isAccessible

    fun setActiveVideo(video: Video) {
        currentVideo = video
    }

    companion object {
        fun from(channel: SChannel): Channel = Channel(
            id = channel.id.orEmpty(),
            name = channel.name.orEmpty(),
            description = channel.description.orEmpty(),
        ).apply { isLive = channel.hasLiveStream }
    }
}
