package com.veltavo.luna.core.models.data

/**
 * One entry of a collection: it points at a show, video, channel, taxonomy node or link.
 */
data class CollectionItem(
    val id: String,
    val type: ComponentType = ComponentType.UnknownKind,
    val link: Link? = null,
    val taxonomy: SeasonModel? = null,
    val channel: Channel? = null,
    val video: Video? = null,
    val show: Show? = null,
    private val itemRelativeRoute: String? = null,
    val name: String = "",
    val title: String = "",
    val alias: String = "",
    val description: String = "",
    val secondaryTitle: String = "",
    val trackingId: String = "",
    val collectionId: String = "",
    val componentId: String = "",
    val images: List<Image> = emptyList(),
    /** Alternate id of the item's show or video, as the backend's by-alternate-id calls take it. */
    val altId: String = "",
    /** The article of an article item (its name and texts); null for other items. */
    val contentData: ContentData? = null,
    /** The collection nested in this item (embedded in it); null for other items. */
    val collection: Collection2? = null,
    /** Id of the site-builder entry the item was placed by, as click analytics reports it. */
    val siteBuilderId: String? = null,
    /** The show of a show item, with its episode, channel, genres and ratings. */
    val channel2: Channel2? = null,
    /** The item's short text, when it has no description. */
    val summary: String = "",
    /** The item's options from the backend (such as "delete", the url that removes it). */
    val params: Map<String, String>? = null,
    /** The item's short title, when the backend gives one (cards fall back to its name). */
    val shortTitle: String? = null,
) {
    /** The item's own image (its first). */
    val image: Image? get() = images.firstOrNull()

    val imageUrl: String get() = image?.url.orEmpty()

    val componentType: ComponentType get() = type

    /** The taxonomy node (such as a season) the item points at. */
    val season: SeasonModel? get() = taxonomy

    /** A channel item's episode data: the channel whose schedule it plays (its metadata row shows the channel). */
    val episode: Channel? get() = channel

    fun show(): Show? = show

    /** Route of the item relative to its collection, if the backend gave one. */
    fun relativeRoute(): String? = itemRelativeRoute
}
