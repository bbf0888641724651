package com.veltavo.luna.core.models.data

/**
 * Kind of a collection item, as the backend's item kind names it.
 */
sealed class ComponentType(val kind: String) {
    object SeriesKind : ComponentType("series")
    object MovieKind : ComponentType("movie")
    object StandaloneKind : ComponentType("standalone")
    object ShowKind : ComponentType("show")
    object ChannelKind : ComponentType("channel")
    object VideoKind : ComponentType("video")
    object ListKind : ComponentType("list")
    object UnknownKind : ComponentType("unknown") {
        /** A link item shown on its own (such as a network in a links row). */
        object Link : ComponentType("link")
    }
    /** An item that embeds a whole collection (such as one tab of a tabbed page). */
    object CollectionKind : ComponentType("collection")
    object CarouselKind : ComponentType("carousel")
    object HeroKind : ComponentType("hero")
    object TaxonomyKind : ComponentType("taxonomy")
    object CustomKind : ComponentType("custom")
    object ExtraKind : ComponentType("extra")

    override fun toString(): String = kind

    companion object {
        private val all by lazy { listOf(SeriesKind, MovieKind, StandaloneKind, ShowKind, ChannelKind, VideoKind, ListKind, CollectionKind, CarouselKind, HeroKind, TaxonomyKind, CustomKind, ExtraKind) }

        /** Unknown or missing kind names give [UnknownKind]. */
        fun fromKind(kind: String?): ComponentType =
            all.firstOrNull { it.kind.equals(kind, ignoreCase = true) } ?: UnknownKind
    }
}
