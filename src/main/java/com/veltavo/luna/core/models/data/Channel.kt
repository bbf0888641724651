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

    fun setActiveVideo(video: Video) {
        currentVideo = video
    }

    companion object {
        fun from(channel: SChannel): Channel = Channel(
            id = channel.id.orEmpty(),
            name = channel.name.orEmpty(),
            description = channel.description.orEmpty(),
        )
    }
}
