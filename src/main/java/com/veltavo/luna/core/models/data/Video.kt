package com.veltavo.luna.core.models.data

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
) {
    fun route(): Route = videoRoute
}
