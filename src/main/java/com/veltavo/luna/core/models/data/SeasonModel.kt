package com.veltavo.luna.core.models.data

/**
 * A taxonomy node, such as a season or a genre, whose page lists its content.
 */
data class SeasonModel(
    val id: String = "",
    val name: String = "",
    val alias: String = "",
    val url: String? = null,
    val description: String = "",
    val images: List<Image> = emptyList(),
    /** The node's own nodes (such as a show's seasons). */
    val seasons: List<SeasonModel> = emptyList(),
    /** The alias of the content the node was made from (such as a link's). */
    val contentAlias: String? = null,
) : java.io.Serializable {
    /** The node's page route; empty when it has no url. */
    fun route(): String = url.orEmpty()

    /** The node's title (its name). */
    fun title(): String = name

    /** The node's page url, as the category bar compares it; empty when it has none. */
    val pageUrl: String get() = route()

    companion object
}
