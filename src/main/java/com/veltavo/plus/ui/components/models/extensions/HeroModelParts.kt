package com.veltavo.plus.ui.components.models.extensions

import arrow.core.Option
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.heroes.models.HeroButtonType
import com.veltavo.plus.presentation.heroes.models.HeroItem
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.heroes.models.HeroModelInfo
import com.veltavo.plus.presentation.heroes.models.HeroTarget
import com.veltavo.plus.presentation.heroes.models.HeroTitleType
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.ui.components.mappers.SportsTaxonomyMapper
import java.text.DateFormat
import java.util.Date

/** The video a hero plays, as its titles read it: its id, its title and its episode's title. */
internal class HeroVideo(val id: String?, val title: String, val episodeTitle: String?)

/** The show a hero belongs to, by name. */
internal class HeroShow(val name: String)

/**
 * The hero's video: the episode a secondary hero carries as its data, else the item's video or its
 * show's next episode; the titles come from the hero's info.
 */
internal val HeroModel.video: HeroVideo
    get() = HeroVideo(
        id = (data as? Video)?.id ?: item?.video?.id ?: item?.channel2?.video?.id,
        title = info?.title.orEmpty(),
        episodeTitle = info?.episodeTitle,
    )

internal val HeroModel.show: HeroShow
    get() = HeroShow(item?.channel2?.name ?: item?.show?.name ?: info?.title.orEmpty())

/** The hero's title texts: its info, or an untitled one. */
internal val HeroModel.heroTitle: HeroModelInfo get() = info ?: HeroModelInfo("")

/** The hero's details (description and ratings): its info, as the show heroes read it. */
internal val HeroModel.details: HeroModelInfo get() = heroTitle

internal val HeroModelInfo.titleImage: String get() = titleLogo

/** The info's subtitle slot holds the item's description. */
internal val HeroModelInfo.description: String get() = subtitle

internal val HeroModelInfo.primaryRating: RatingSummary? get() = ratingsDataV1

internal val HeroModelInfo.secondaryRating: RatingDetails? get() = ratingsDataV2

internal val HeroModel.primaryRating: RatingSummary? get() = ratingSummary

internal val HeroModel.secondaryRating: RatingDetails? get() = ratingDetails

/** The rating's descriptors, from its comma-separated list. */
internal val HeroModel.descriptors: List<String>
    get() = ratingDetails?.ratingCount?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()

internal val HeroModel.titleType: HeroTitleType
    get() = if (target == HeroTarget.Channel) HeroTitleType.Channel else HeroTitleType.Default

internal val HeroModel.hasSubtitle: Boolean get() = info != null

/** Compact heroes (links, taxonomies) show no call-to-action. */
internal val HeroModel.isCtaVisible: Boolean get() = !isCompact

/** Play and resume buttons carry the play icon. */
internal val HeroModel.hasCtaIcon: Boolean
    get() = buttonType == HeroButtonType.Play || buttonType == HeroButtonType.Resume

internal val HeroModel.isInResumeMode: Boolean get() = buttonType == HeroButtonType.Resume

/** A show hero can be added to My List. */
internal val HeroModel.isMyListVisible: Boolean get() = !showId.isNullOrEmpty()

/** The item's default image; tablets show it in place of the layout's hero art. */
internal val HeroModel.mobileImage: String get() = imageUrl

internal val HeroModel.type: CollectionType
    get() = when (componentType) {
        ComponentType.StandaloneKind -> CollectionType.Standalone
        ComponentType.MovieKind -> CollectionType.Movie
        ComponentType.SeriesKind -> CollectionType.Channel
        ComponentType.ShowKind -> CollectionType.Show
        else -> CollectionType.Explore
    }

private val HeroModel.heroVideo: Video? get() = data as? Video ?: item?.video ?: item?.channel2?.video

private val sportsTaxonomyMapper = SportsTaxonomyMapper()

/** A sports event: its video is filed under a sport. */
internal val HeroModel.isSportsEvent: Boolean get() = sportsTaxonomyMapper.isSportsContent(heroVideo?.genres)

/** An event whose schedule has not started yet. */
internal val HeroModel.isUpcoming: Boolean get() = heroVideo?.scheduleStart?.after(Date()) == true

/** The sport a sports hero names. */
internal class HeroSportTaxonomy(val displayName: String)

internal val HeroModel.sportTaxonomy: HeroSportTaxonomy
    get() = HeroSportTaxonomy(heroVideo?.genres?.firstOrNull { sportsTaxonomyMapper.matches(listOf(it)) }?.name.orEmpty())

internal val HeroModel.isLiveBadgeVisible: Boolean get() = isLive

/** The event's start time, in the device's short time format; empty with no schedule. */
internal val HeroModel.eventTime: String
    get() = heroVideo?.scheduleStart?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()

/** A sports hero's first label: the free badge when the event is in a free package. */
internal class HeroLabel(val badge: Option<VideoCardBadge>)

internal val HeroModel.primaryLabel: HeroLabel
    get() = HeroLabel(
        Option.fromNullable(VideoCardBadge.FirstBadge.takeIf { heroVideo?.packages?.any { it.equals(FREE_PACKAGE, true) } == true })
    )

private const val FREE_PACKAGE = "free"

/**
 * The hero as the CTA view model and the click handlers read it, each member by its own name but
 * isLocked: the CTA view model takes an unlocked item as one with nothing to play (Unavailable), so
 * a playable hero is a locked one.
 */
internal fun HeroModel.asHeroItem(): HeroItem {
    val model = this
    return object : HeroItem {
        override val data: Any? get() = model.data
        override val description: String get() = model.info?.subtitle.orEmpty()
        override val image: ComponentType get() = model.componentType ?: ComponentType.UnknownKind
        override val subtitle: String get() = model.subtitle
        override val id: String get() = model.id
        override val isFeatured: Boolean get() = model.isFeatured
        override val isLive: Boolean get() = model.isLive
        override val isLocked: Boolean get() = model.isPlayable
        override val isPlayable: Boolean get() = model.isPlayable
        override val isSelected: Boolean get() = model.isSelected
        override val videoId: String get() = model.video.id.orEmpty()
    }
}
