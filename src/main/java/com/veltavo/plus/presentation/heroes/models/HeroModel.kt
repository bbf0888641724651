package com.veltavo.plus.presentation.heroes.models

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Image
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.items.models.AvailabilityInfo
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

/**
 * A hero (the large item at the top of a page or rail), as the item mappers build it from a
 * collection item. isExpanded is the impression-sent flag, as on the list models.
 */
data class HeroModel(
    val id: String,
    val alias: String = "",
    val componentType: ComponentType? = null,
    val imageUrl: String = "",
    val thumbnailUrl: String = "",
    val heroImage: HeroModelImage = HeroModelImage(),
    val images: List<Image>? = null,
    val info: HeroModelInfo? = null,
    val buttonType: HeroButtonType = HeroButtonType.Default,
    val subtitle: String = "",
    val logoUrl: String = "",
    val contentRating: String? = null,
    val secondaryTitle: String = "",
    val isFeatured: Boolean = false,
    val progressPercent: Int = 0,
    val showProgress: Boolean = false,
    val isFavorite: Boolean = false,
    val episodeNumber: Int = 0,
    val seasonNumber: Int = 0,
    val showId: String? = null,
    val showAlias: String = "",
    val data: Any? = null,
    val isPlayable: Boolean = true,
    val layoutType: HeroLayoutType? = null,
    val hasProgress: Boolean = false,
    val hasLogo: Boolean = false,
    val trackingId: String? = null,
    val showEpisodeInfo: Boolean = false,
    val genres: GenresState = GenresState(),
    val badgeText: String = "",
    val badge: BadgeState = BadgeState.Hidden,
    val locationName: String? = null,
    val containerName: String? = null,
    val availabilityInfo: AvailabilityInfo? = null,
    val usesThumbnailCard: Boolean = false,
    val hasVideo: Boolean = false,
    val ratingDetails: RatingDetails? = null,
    val ratingSummary: RatingSummary? = null,
    val item: CollectionItem? = null,
    val channelName: String = "",
    val target: HeroTarget? = null,
    val isSecondary: Boolean = false,
    val isCompact: Boolean = false,
    val isCustom: Boolean = false,
    val isJip: Boolean = false,
    val isLive: Boolean = false,
    val isSelected: Boolean = false,
    val universalId: String = "",
    val collectionId: String? = null,
    val parentCollectionId: String = "",
    val homeSectionId: String? = null,
    val isPersonalized: Boolean = false,
) {
    var isExpanded: Boolean = false

    /** The tag of the view the hero is shown in, as a string; null until it is bound. */
    var tag: String? = null

    /** A hero that can't be played from here is reported as locked. */
    val isAccessible: Boolean get() = isPlayable

    val locationContainer: String? get() = containerName

    val logo: String get() = logoUrl

    /** The hero's title (its info's title), as the impression analytics reads it. */
    val titleContent: HeroTitleContent get() = HeroTitleContent(info?.title)
}

/** A hero's title text; null when the hero has no info. */
data class HeroTitleContent(val text: String?)
