package com.veltavo.luna.core.models.templateengine

import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Video

/** What a link page needs of the link that opened it. */
data class LinkData(val id: String, val title: String, val url: String?) : java.io.Serializable {
    companion object {
        fun fromLink(link: Link) = LinkData(link.id, link.title.ifEmpty { link.name }, link.routeUrl ?: link.url)
    }
}

/** The video handed to a channel page that opens for it. */
data class VideoData(val id: String, val name: String, val isLive: Boolean) : java.io.Serializable {
    companion object {
        fun fromVideo(video: Video) = VideoData(video.id, video.name, video.isLive)
    }
}

/** What a video page needs to start on its video. */
data class VideoHookParams(val videoId: String, val showId: String?, val channelId: String?) : java.io.Serializable {
    companion object {
        fun fromVideo(video: Video) = VideoHookParams(video.id, video.show?.id, video.channel?.id)
    }
}

/** A show page opens on its default season. */
data class ShowParams(val seasonNumber: Int? = null) : java.io.Serializable

/** A taxonomy page is titled after its node. */
data class TaxonomyParams(val name: String) : java.io.Serializable
