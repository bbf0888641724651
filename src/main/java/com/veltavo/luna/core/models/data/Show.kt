package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SShow

data class Show(
    val id: String,
    val name: String = "",
    val alias: String = "",
    val description: String = "",
    val images: List<Image> = emptyList(),
    private val showRoute: Route? = null,
    private val showSubbrand: String? = null,
    /** Id of the show across the maker's catalogues, as analytics reports it; empty when unknown. */
    val universalId: String = "",
    /** The channel the show airs on, when the backend names one. */
    val primaryChannel: Channel? = null,
    /** The show's short name, as analytics reports it; empty when the backend gives none. */
    val shortName: String = "",
) : java.io.Serializable {
    /** Null when the show carries no route at all. */
    fun route(): Route? = showRoute

    fun subbrand(): String? = showSubbrand

    companion object {
        fun from(show: SShow): Show = Show(
            id = show.id.orEmpty(),
            name = show.name.orEmpty(),
            alias = show.alternateId.orEmpty(),
            description = show.description.orEmpty(),
            showRoute = show.routes?.firstOrNull()?.let { Route.from(it.url) },
        )
    }
}
