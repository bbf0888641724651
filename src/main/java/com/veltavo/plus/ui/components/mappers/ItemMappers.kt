/*
 * Turns collection items, renderers and components into the presentation models used by heroes,
 * cards, lists, videos and the player. heroItemsMapper is the main path: for each renderer item it
 * works out a layout type from the item's position, builds the event location data and reads the
 * thumbnail-card flag, then picks a hero builder based on the item's componentType. The other
 * top-level function values wrap extension conversions so callers can pass them around as plain
 * functions. Shared helpers work out genres, badges, button types, titles and availability. When a
 * player hero model cannot be built, the failure is logged through Timber and the result becomes
 * null.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.ContentItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.LunaComponent
import com.veltavo.luna.utils.isValid
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.extensions.getPersonCredits
import com.veltavo.plus.common.jip.hasJipChannelInTarget
import com.veltavo.plus.common.jip.isJipChannel
import com.veltavo.plus.extensions.formatContentRating
import com.veltavo.plus.extensions.formatContentRatingLabel
import com.veltavo.plus.extensions.getWatchProgressPercent
import com.veltavo.plus.extensions.hasWatchProgress
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.heroes.models.GenresState
import com.veltavo.plus.presentation.heroes.models.HeroButtonType
import com.veltavo.plus.presentation.heroes.models.HeroLayoutType
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.heroes.models.HeroModelImage
import com.veltavo.plus.presentation.heroes.models.HeroModelInfo
import com.veltavo.plus.presentation.heroes.models.HeroTarget
import com.veltavo.plus.presentation.items.models.AvailabilityInfo
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import com.veltavo.plus.presentation.utils.getLogoUrl
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.video.models.VideoContent
import com.veltavo.plus.ui.components.models.DetailsModel
import com.veltavo.plus.ui.components.models.LunaComponentModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.utils.LocationData
import com.veltavo.plus.ui.components.utils.findBadgeLabel
import com.veltavo.plus.ui.components.utils.findCoverArtwork
import com.veltavo.plus.ui.components.utils.findCoverArtworkHorizontal
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findHeroImage
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.findLogoGrayscale
import com.veltavo.plus.ui.components.utils.findPoster
import com.veltavo.plus.ui.components.utils.findPosterOrDefault
import com.veltavo.plus.ui.components.utils.formatContentRating
import com.veltavo.plus.ui.components.utils.getBadges
import timber.log.Timber

/**
 * Produces exactly one HeroModel per renderer item, in item order. The item index goes to
 * heroType.getLayoutType, so the position in the row decides the layout. When the renderer has no
 * heroType, layoutType is null, and every builder falls into its else branches, for example using
 * the default image and the Default button.
 */
val heroItemsMapper: (componentRenderer: ComponentRenderer) -> List<HeroModel> =
    { renderer ->
        renderer.items.mapIndexed { index, item ->
            val layoutType = renderer.heroType?.getLayoutType(index)
            // Built once per item from the renderer; each builder copies name and
            // previousContainerName into locationName and containerName.
            val layoutData = LocationData(renderer.previousContainerName, renderer.name)
            // String.toBoolean matches "true" ignoring case, so "TRUE" enables thumbnail cards. A
            // missing params map, a missing key or any other text gives false.
            val usesThumbnailCard = renderer.params?.get("useThumbnailCard")?.toBoolean() == true

            // TaxonomyKind heroes never receive the thumbnail flag. Every kind not listed here
            // goes to the custom builder, which also takes the renderer so it can fall back to the
            // renderer's title and description.
            when (item.componentType) {
                is ComponentType.SeriesKind -> mapChannelHero(item, layoutType, layoutData, usesThumbnailCard)
                is ComponentType.MovieKind -> mapShowHero(item, layoutType, layoutData, usesThumbnailCard)
                is ComponentType.UnknownKind -> mapLinkHero(item, layoutType, layoutData, usesThumbnailCard)
                is ComponentType.TaxonomyKind -> mapTaxonomyHero(item, layoutType, layoutData)
                else -> mapCustomHero(renderer, item, layoutType, layoutData, usesThumbnailCard)
            }
        }
    }

val cardModelMapper: (CollectionItem) -> DetailsModel = { it.toDetailsModel() }

val listItemMapper: (component: CollectionItem, containerRenderer: ComponentRenderer?, index: Int) -> ListShowModel =
    { component, containerRenderer, index ->
        component.toListItemModel(containerRenderer, index)
    }

private val defaultBadge: BadgeModel by lazy { BadgeModel() }

val videoItemMapper: (component: CollectionItem, containerRenderer: ComponentRenderer?, index: Int) -> ListVideoModel =
    { component, containerRenderer, index ->
        component.toListVideoModel(containerRenderer, index)
    }

/**
 * The index argument is ignored; toLinkListModel receives only the item and the renderer.
 */
val listCardMapper: (item: CollectionItem, containerRenderer: ComponentRenderer, index: Int) -> ListLinkModel =
    { item, containerRenderer, _ ->
        item.toLinkListModel(containerRenderer)
    }

val listBadgeMapper: (item: CollectionItem, containerRenderer: ComponentRenderer, categoryIndex: Int) -> ListItem =
    { item, containerRenderer, categoryIndex ->
        item.toListItem(containerRenderer, categoryIndex)
    }

val listGridMapper: (item: CollectionItem, containerRenderer: ComponentRenderer, categoryIndex: Int) -> ListTaxonomyModel =
    { item, containerRenderer, categoryIndex ->
        item.toListGrid(containerRenderer, categoryIndex)
    }

/**
 * A function type with a receiver, so it can be called as video.clipVideoMapper() or as
 * clipVideoMapper(video).
 */
val clipVideoMapper: (Video.() -> ListVideoModel) =
    { toClipVideoModel() }

val listActionMapper: (item: CollectionItem, containerRenderer: ComponentRenderer) -> ListChannelModel =
    { item, containerRenderer ->
        item.toActionListModel(containerRenderer)
    }

val videoContentMapper: (ContentItem.() -> VideoContent) =
    { toModel() }

val playerModelMapper: (ComponentRenderer.() -> PlaylistModel) =
    { toPlaylistModel() }

/**
 * isPlaylistContent is evaluated twice, so exactly one of takeIf and takeUnless keeps the
 * receiver. Playlist content goes through toPlaylistHeroModel and everything else through
 * toHeroModel. If the chosen conversion returns null, the failure is logged against the first
 * supported component type, or UnknownKind when there is none, and the result is null.
 */
val playerHeroMapper: (LunaComponent.() -> LunaComponentModel?) =
    {
        val playlistComponent = takeIf { it.isPlaylistContent() }?.toPlaylistHeroModel()
        val heroComponent = takeUnless { it.isPlaylistContent() }?.toHeroModel()
        playlistComponent ?: heroComponent
        ?: reportMissingFallback(supportedComponentTypes.firstOrNull() ?: ComponentType.UnknownKind, "PlayerHeroModel")
    }

/**
 * Builds the genre line from channel2's first two genre names. It is returned only when at least
 * one name exists and either the video has no watch progress or the layout is PRIMARY. For
 * example, genres Drama, Crime and Thriller give "Drama", the separator and "Crime". The same item
 * on a SECONDARY hero with progress gets an empty GenresState.
 */
fun getGenres(
    item: CollectionItem,
    heroType: HeroLayoutType?,
    hasTextContent: Boolean,
): GenresState {
    val subtitle = (item.channel2?.genres?.map { it.name } ?: emptyList()).take(2).joinToString("  \u2022  ")
    val hasProgress = item.channel2?.video.hasWatchProgress()
    return if (subtitle.isNotEmpty() && (!hasProgress || heroType == HeroLayoutType.PRIMARY)) {
        // Visibility is passed in from the caller. mapShowHero passes true only when episode info
        // is hidden and the show has no availabilities.
        GenresState(
            genres = subtitle,
            isGenresVisible = hasTextContent,
        )
    } else {
        GenresState()
    }
}

/**
 * channel2?.getBadges() yields null when channel2 is null, and findBadgeLabel still runs on that
 * null receiver. Either a null list or no label ends in Hidden.
 */
private fun CollectionItem.getBadgeState(): BadgeState =
    channel2?.getBadges().findBadgeLabel()?.let {
        BadgeState.Text(it)
    } ?: BadgeState.Hidden

/**
 * Concatenates names in a fixed order: person credits, then seasons, then cast, then producers.
 * Duplicates are kept.
 */
private fun Video.getCreditNames(): List<String> {
    return getPersonCredits().map { it.name }.asSequence()
        .plus(seasons.map { it.name }.asSequence())
        .plus(cast.map { it.name }.asSequence())
        .plus(producers.map { it.name }.asSequence())
        .toList()
}

/**
 * Works like getGenres, but reads item.video instead of the show's video and has no PRIMARY
 * exception, so any watch progress hides the genres.
 */
fun getChannelGenres(item: CollectionItem, hasTextContent: Boolean): GenresState {
    val subtitle = (item.video?.genres?.map { it.name } ?: emptyList()).take(2).joinToString("  \u2022  ")
    val hasProgress = item.video.hasWatchProgress()
    return if (subtitle.isNotEmpty() && !hasProgress) {
        GenresState(genres = subtitle, isGenresVisible = hasTextContent)
    } else {
        GenresState()
    }
}

/**
 * For SeriesKind, the channel must pass isJipChannel and also have a valid grayscale logo URL. All
 * other kinds only need a valid URL from findLogo on channel2's images, which is the branch
 * mapShowHero takes for MovieKind items.
 */
private fun CollectionItem.isJipChannelItem(): Boolean {
    return if (componentType is ComponentType.SeriesKind) {
        channel.isJipChannel() && channel?.images?.findLogoGrayscale()?.url.isValid()
    } else {
        channel2?.images.findLogo()?.url.isValid()
    }
}

private fun CollectionItem.canRemove(
    containerRenderer: ComponentRenderer,
    allowedToRemove: Boolean,
): Boolean {
    // String?.toBoolean returns false for null, so a container without params or without
    // allowRemoval never allows removal.
    val canRemove = containerRenderer.params?.get("allowRemoval").toBoolean()

    // All three conditions must hold: the container allows removal, the item's params contain a
    // non-null "delete" entry, and the caller's flag is set.
    return canRemove && params?.get("delete") != null && allowedToRemove
}

/**
 * Builds a hero from item.channel. The id comes from the channel, while showId comes from
 * channel2. thumbnailUrl prefers the item's own default image and then the channel's. The badge is
 * always Hidden and isFeatured is always true.
 */
fun mapChannelHero(
    item: CollectionItem,
    heroType: HeroLayoutType?,
    eventsLocationData: LocationData,
    usesThumbnailCard: Boolean,
): HeroModel =
    HeroModel(
        id = item.channel?.id ?: "",
        alias = item.alias ?: "",
        componentType = ComponentType.SeriesKind,
        thumbnailUrl = item.images.findDefault()?.url ?: item.channel?.images?.findDefault()?.url ?: "",
        heroImage = HeroModelImage.create(
            when (heroType) {
                // Cover artwork is used only for these three layouts. SECONDARY and a null layout
                // fall back to the channel's default image.
                HeroLayoutType.INLINE, HeroLayoutType.PRIMARY, HeroLayoutType.TERTIARY ->
                    item.channel?.images?.findCoverArtwork()
                else -> item.channel?.images.findDefault()
            }
        ),
        imageUrl = item.channel?.images?.findDefault()?.url ?: "",
        hasLogo = item.isJipChannelItem(),
        logoUrl = item.channel?.images?.findLogoGrayscale()?.url ?: "",
        info = HeroModelInfo(
            title = item.getItemName(),
            subtitle = item.channel?.description ?: "",
            // Live channels show their coloured logo, others the grayscale one
            titleLogo = if (item.channel.isJipChannel()) {
                item.channel?.images.findLogo()?.url ?: ""
            } else {
                item.channel?.images.findLogoGrayscale()?.url ?: ""
            },
        ),
        contentRating = item.channel?.formatContentRating() ?: "",
        secondaryTitle = item.secondaryTitle ?: "",
        images = item.channel?.images ?: emptyList(),
        trackingId = item.trackingId ?: "",
        showId = item.channel2?.id ?: "",
        buttonType = getChannelButtonType(item.channel),
        isSecondary = heroType == HeroLayoutType.SECONDARY,
        target = HeroTarget.Channel,
        locationName = eventsLocationData.name,
        containerName = eventsLocationData.previousContainerName,
        isJip = item.channel.isJipChannel(),
        isLive = item.video?.isLive ?: false,
        badge = BadgeState.Hidden,
        ratingDetails = RatingDetails(item.channel?.rating, item.channel?.ratingDescriptors),
        ratingSummary = RatingSummary(),
        isFeatured = true,
        showAlias = "",
        data = item,
        layoutType = heroType,
        usesThumbnailCard = usesThumbnailCard,
        item = item,
    )

/**
 * Used for every component kind that heroItemsMapper does not dispatch explicitly. Title and
 * subtitle come from the item and fall back to the renderer when blank. The model is marked custom
 * and not playable. SECONDARY layout sets isCompact, but isSecondary stays false.
 */
private fun mapCustomHero(
    renderer: ComponentRenderer,
    item: CollectionItem,
    heroType: HeroLayoutType?,
    eventsLocationData: LocationData,
    usesThumbnailCard: Boolean,
): HeroModel =
    HeroModel(
        id = item.id ?: "",
        alias = item.alias ?: "",
        componentType = ComponentType.CustomKind,
        imageUrl = item.image?.url ?: "",
        thumbnailUrl = item.image?.url ?: "",
        heroImage = HeroModelImage.create(item.image),
        images = emptyList(),
        info = HeroModelInfo(
            title = firstNonBlank(item.title, renderer.title),
            subtitle = firstNonBlank(item.description, renderer.description),
        ),
        buttonType = HeroButtonType.Play,
        isCompact = heroType == HeroLayoutType.SECONDARY,
        target = HeroTarget.Custom,
        trackingId = item.trackingId,
        locationName = eventsLocationData.name,
        containerName = eventsLocationData.previousContainerName,
        contentRating = item.channel?.formatContentRating() ?: "",
        badge = BadgeState.Hidden,
        ratingDetails = RatingDetails(item.channel?.rating, item.channel?.ratingDescriptors),
        ratingSummary = RatingSummary(),
        showAlias = "",
        isPlayable = false,
        isSecondary = false,
        layoutType = heroType,
        usesThumbnailCard = usesThumbnailCard,
        isCustom = true,
        item = item,
    )

/**
 * Images come from item.link. The subtitle tries the item description, then the link description,
 * then the summary; only null moves on to the next one, not blank text. getLinkButtonType gives
 * Default for INLINE and PRIMARY and Browse otherwise. These heroes are always compact.
 */
private fun mapLinkHero(
    item: CollectionItem,
    heroType: HeroLayoutType?,
    eventsLocationData: LocationData,
    usesThumbnailCard: Boolean,
): HeroModel =
    HeroModel(
        id = item.id ?: "",
        alias = item.alias ?: "",
        heroImage = HeroModelImage.create(item.link?.images?.findHeroImage()),
        info = HeroModelInfo(
            title = item.getItemName(),
            subtitle = item.description ?: item.link?.description ?: item.summary,
            titleLogo = item.link?.images.findLogo()?.url ?: "",
        ),
        buttonType = getLinkButtonType(heroType),
        images = item.images,
        componentType = item.componentType,
        imageUrl = item.link?.images.findDefault()?.url ?: "",
        thumbnailUrl = item.link?.images.findDefault()?.url ?: "",
        trackingId = item.trackingId,
        locationName = eventsLocationData.name,
        containerName = eventsLocationData.previousContainerName,
        contentRating = item.channel?.formatContentRating() ?: "",
        badge = BadgeState.Hidden,
        ratingDetails = RatingDetails(item.channel?.rating, item.channel?.ratingDescriptors),
        ratingSummary = RatingSummary(),
        subtitle = "",
        showAlias = "",
        data = item,
        isSecondary = false,
        layoutType = heroType,
        isCompact = true,
        usesThumbnailCard = usesThumbnailCard,
        item = item,
    )

private fun mapShowHero(
    item: CollectionItem,
    heroType: HeroLayoutType?,
    eventsLocationData: LocationData,
    usesThumbnailCard: Boolean,
): HeroModel {
    // The show's current video drives the episode fields, the progress, the buttons and, for
    // SECONDARY heroes, the id and data.
    val video = item.channel2?.video
    val showEpisodeInfo = shouldShowEpisodeInfo(item, heroType)
    // The episode description replaces the show description only when episode info is shown.
    val description = if (showEpisodeInfo) video?.description else item.channel2?.description
    val isJipShow = hasJipChannelInTarget(item.channel2)
    // Genre text is allowed only when episode info is hidden and the show lists no availabilities
    // (null counts as empty).
    val hasTextContent = !showEpisodeInfo && item.channel2?.availabilities.isNullOrEmpty()
    val channelName = item.channel2?.primaryChannel?.name ?: ""
    // A null layout passes an empty logo type to getLogoUrl.
    val logoUrl = getLogoUrl(heroType?.logoType ?: "", item.channel2?.primaryChannel?.images ?: emptyList())
    // Secondary heroes point at the show's episode instead of the item itself
    val id = when (heroType) {
        HeroLayoutType.SECONDARY -> video?.id
        else -> item.id
    } ?: ""
    val showAlias = item.channel2?.alias ?: ""
    val alias = item.alias ?: ""
    // PRIMARY and TERTIARY use the poster, INLINE and SECONDARY the cover artwork, and a null
    // layout the default image.
    val heroImage = HeroModelImage.create(
        when (heroType) {
            HeroLayoutType.PRIMARY, HeroLayoutType.TERTIARY -> item.channel2?.images?.findPoster()
            HeroLayoutType.INLINE, HeroLayoutType.SECONDARY -> item.channel2?.images?.findCoverArtwork()
            else -> item.channel2?.images.findDefault()
        }
    )
    val info = HeroModelInfo(
        item.getItemName(),
        item.channel2?.images.findLogo()?.url ?: "",
        video?.name,
        description ?: "",
        video?.formatContentRatingLabel() ?: "",
        RatingSummary(video?.contentDescriptors, video?.contentWarnings),
        RatingDetails(video?.rating, video?.ratingDescriptors),
    )
    val buttonType = getShowButtonType(heroType, video)
    // Also stored as isFeatured, so only SECONDARY show heroes are featured.
    val isSecondary = heroType == HeroLayoutType.SECONDARY
    val hasLogo = item.isJipChannelItem()
    // Only one case is not playable: a show that has a jip channel in its target, shown as a
    // SECONDARY hero. The same show on PRIMARY stays playable.
    val isPlayable = !isJipShow || heroType != HeroLayoutType.SECONDARY
    val images = item.video?.images
    val componentType = item.componentType
    val imageUrl = item.channel2?.images.findDefault()?.url ?: ""
    val thumbnailUrl = item.channel2?.images.findDefault()?.url ?: ""
    val genres = getGenres(item, heroType, hasTextContent)
    val contentRating = item.channel2?.formatContentRating()
    val isFavorite = item.channel2?.isFavorite ?: false
    // Progress is computed only for SECONDARY heroes with a video; every other case reports 0.
    val progressPercent = if (heroType == HeroLayoutType.SECONDARY && video != null) {
        video.getWatchProgressPercent()
    } else {
        0
    }
    // showProgress and hasProgress differ: hasProgress ignores the layout, while showProgress also
    // requires SECONDARY.
    val showProgress = heroType == HeroLayoutType.SECONDARY && video.hasWatchProgress()
    val subtitle = getShowSubtitle(item).orEmpty()
    // Matches the id choice: SECONDARY heroes carry the episode video, all others carry the item.
    val data: Any? = if (heroType == HeroLayoutType.SECONDARY) video else item
    val showId = item.channel2?.id
    // Missing numbers become 0 here, whereas shouldShowEpisodeInfo treats missing numbers as 1.
    val seasonNumber = video?.seasonNumber ?: 0
    val episodeNumber = video?.episodeNumber ?: 0
    val hasProgress = video != null && video.hasWatchProgress()
    val trackingId = item.trackingId
    // The raw label, or "" when there is none; badge wraps the same label as a BadgeState.
    val badgeText = item.channel2?.getBadges().findBadgeLabel() ?: ""
    val badge = item.getBadgeState()
    val availabilityInfo = getAvailabilityInfo(item)
    val hasVideo = video != null
    val ratingDetails = RatingDetails(item.channel2?.rating, item.channel2?.ratingDescriptors)
    val ratingSummary = RatingSummary(item.channel2?.contentDescriptors, item.channel2?.contentWarnings)

    return HeroModel(
        id = id,
        alias = alias,
        componentType = componentType,
        imageUrl = imageUrl,
        thumbnailUrl = thumbnailUrl,
        heroImage = heroImage,
        images = images,
        info = info,
        buttonType = buttonType,
        subtitle = subtitle,
        logoUrl = logoUrl,
        contentRating = contentRating,
        isFeatured = isSecondary,
        progressPercent = progressPercent,
        showProgress = showProgress,
        isFavorite = isFavorite,
        episodeNumber = episodeNumber,
        seasonNumber = seasonNumber,
        showId = showId,
        showAlias = showAlias,
        data = data,
        isPlayable = isPlayable,
        layoutType = heroType,
        hasProgress = hasProgress,
        hasLogo = hasLogo,
        trackingId = trackingId,
        showEpisodeInfo = showEpisodeInfo,
        genres = genres,
        badgeText = badgeText,
        badge = badge,
        locationName = eventsLocationData.name,
        containerName = eventsLocationData.previousContainerName,
        availabilityInfo = availabilityInfo,
        usesThumbnailCard = usesThumbnailCard,
        hasVideo = hasVideo,
        ratingDetails = ratingDetails,
        ratingSummary = ratingSummary,
        item = item,
        channelName = channelName,
    )
}

/**
 * Builds a taxonomy hero. The title is item.name rather than getItemName. The image is the poster,
 * or the default when there is no poster. The hero is always compact and unselected and has no
 * availability info. It takes no thumbnail-card flag.
 */
fun mapTaxonomyHero(
    item: CollectionItem,
    heroType: HeroLayoutType?,
    eventsLocationData: LocationData,
): HeroModel =
    HeroModel(
        id = item.taxonomy?.id ?: "",
        alias = item.alias ?: "",
        componentType = ComponentType.TaxonomyKind,
        thumbnailUrl = item.images.findDefault()?.url ?: item.taxonomy?.images?.findDefault()?.url ?: "",
        heroImage = HeroModelImage.create(item.taxonomy?.images.findPosterOrDefault()),
        imageUrl = item.taxonomy?.images?.findDefault()?.url ?: "",
        info = HeroModelInfo(
            title = item.name,
            subtitle = item.taxonomy?.description ?: "",
            titleLogo = item.taxonomy?.images.findLogo()?.url ?: "",
        ),
        secondaryTitle = item.secondaryTitle ?: "",
        images = item.taxonomy?.images ?: emptyList(),
        trackingId = item.trackingId ?: "",
        locationName = eventsLocationData.name,
        containerName = eventsLocationData.previousContainerName,
        showAlias = "",
        layoutType = heroType,
        isCompact = true,
        availabilityInfo = null,
        isSelected = false,
        item = item,
    )

/**
 * Falls back only when the first value is null or blank. For example, "  " with "Top picks" gives
 * "Top picks", and two nulls give "".
 */
private fun firstNonBlank(first: String?, fallback: String?): String =
    if (first.isNullOrBlank()) fallback ?: "" else first

/**
 * Both conditions are required. The page template id must contain "playlist" (case-sensitive), and
 * the first component item's channel must pass isJipChannel. With no component items, isJipChannel
 * is called on a null channel.
 */
private fun LunaComponent.isPlaylistContent(): Boolean {
    val isJip = componentItems.firstOrNull()?.channel.isJipChannel()
    val isPlaylist = pageData?.templateId?.contains("playlist") == true
    return isPlaylist && isJip
}

// Episode details are shown on secondary heroes once the show has been started or is past its first episode
private fun shouldShowEpisodeInfo(item: CollectionItem, heroType: HeroLayoutType?): Boolean {
    if (heroType != HeroLayoutType.SECONDARY) return false
    val video = item.channel2?.video ?: return false
    // Needs a non-empty episode name. A missing season or episode number counts as 1, so it never
    // triggers on its own. For example, season 1, episode 3 with no progress gives true, while
    // season 1, episode 1 with no progress gives false.
    return !video.name.isNullOrEmpty() &&
        ((video.seasonNumber ?: 1) > 1 ||
            (video.episodeNumber ?: 1) > 1 ||
            video.getWatchProgressPercent() > 97 ||
            video.hasWatchProgress())
}

/**
 * Without a channel, no model is built; the failure is logged and null is returned. The logo
 * prefers the grayscale image and then findLogo. imageUrl prefers the item's own default image. A
 * nullable isFavorite counts only when it is exactly true. A null index becomes 0.
 */
fun CollectionItem.toPlayerHeroModel(index: Int?): PlayerHeroModel? {
    val model = channel?.let { channel ->
        val name = channel.name ?: ""
        val imageUrl = images.findDefault()?.url ?: channel.images.findDefault()?.url ?: ""
        val coverUrl = channel.images.findCoverArtwork()?.url ?: ""
        val defaultUrl = channel.images.findDefault()?.url ?: ""
        val logoUrl = channel.images.findLogoGrayscale()?.url ?: channel.images.findLogo()?.url ?: ""
        PlayerHeroModel(
            channel,
            name,
            logoUrl,
            coverUrl,
            defaultUrl,
            imageUrl,
            channel.isFavorite == true,
            channel.isJipChannel(),
            index ?: 0,
        )
    }
    return model ?: reportMissingFallback(componentType, "PlayerHeroModel")
}

/**
 * Logs a LoadFailure for the given type and model name at error level, then returns null as
 * whatever nullable type the caller expects. It does not throw.
 */
private fun <T> reportMissingFallback(type: ComponentType, modelName: String): T? {
    Timber.e(LoadFailure(type, modelName))
    return null
}

/**
 * Non-jip channels, and null channels, get the Default button.
 */
private fun getChannelButtonType(channel: Channel?): HeroButtonType =
    if (channel?.isJipChannel() == true) HeroButtonType.Play else HeroButtonType.Default

private fun getLinkButtonType(heroType: HeroLayoutType?): HeroButtonType =
    when (heroType) {
        HeroLayoutType.INLINE, HeroLayoutType.PRIMARY -> HeroButtonType.Default
        else -> HeroButtonType.Browse
    }

/**
 * Only SECONDARY heroes get a playback button: Resume when the video has watch progress, Play
 * otherwise. All other layouts get Default.
 */
private fun getShowButtonType(heroType: HeroLayoutType?, video: Video?): HeroButtonType =
    when {
        heroType == HeroLayoutType.SECONDARY && !video.hasWatchProgress() -> HeroButtonType.Play
        heroType == HeroLayoutType.SECONDARY && video.hasWatchProgress() -> HeroButtonType.Resume
        else -> HeroButtonType.Default
    }

/**
 * A non-empty secondaryTitle wins. Otherwise, two or more genres give the first two names joined
 * with a single-spaced separator, one genre gives its name, and none gives null. A show-less item
 * also returns null, which mapShowHero turns into "".
 */
private fun getShowSubtitle(item: CollectionItem): String? {
    val show = item.channel2 ?: return null
    return when {
        !item.secondaryTitle.isNullOrEmpty() -> item.secondaryTitle
        show.genres.size >= 2 -> show.genres.first().name + " \u2022 " + show.genres[1].name
        else -> show.genres.firstOrNull()?.name
    }
}

/**
 * PRIMARY and INLINE always get Play. Every other layout, including null, gets Resume when the
 * video has progress and Watch otherwise.
 */
fun getVideoButtonType(heroType: HeroLayoutType?, video: Video?): HeroButtonType =
    if (heroType != HeroLayoutType.PRIMARY && heroType != HeroLayoutType.INLINE) {
        if (video.hasWatchProgress()) HeroButtonType.Resume else HeroButtonType.Watch
    } else {
        HeroButtonType.Play
    }

private fun CollectionItem.getDisplayTitle(): String? = run {
    // videoType holds the raw value, so it is compared with VideoType.CLIP.value. Clips use their
    // own name; other videos use the show name and then the item title.
    if (video?.videoType == VideoType.CLIP.value) {
        video?.name
    } else {
        video?.show?.name ?: title
    }
}

/**
 * For these four kinds, a title that passes isValid wins; otherwise a kind-specific fallback is
 * used: the video name, the link's title then name, channel2's name, or the channel's name. Other
 * kinds give "", and the trailing elvis turns a null fallback into "".
 */
internal fun CollectionItem.getItemName(): String = run {
    when (componentType) {
        is ComponentType.StandaloneKind -> {
            title.takeIf {
                it.isValid()
            } ?: video?.name
        }

        is ComponentType.UnknownKind -> {
            title.takeIf {
                it.isValid()
            } ?: link?.title ?: link?.name
        }

        is ComponentType.MovieKind -> {
            title.takeIf {
                it.isValid()
            } ?: channel2?.name
        }

        is ComponentType.SeriesKind -> {
            title.takeIf {
                it.isValid()
            } ?: channel?.name
        }

        else -> ""
    }
} ?: ""

/**
 * Only the first availability is used. Null is returned when channel2, its availabilities or the
 * list's first entry is missing. The icon is the first image URL, or "".
 */
fun getAvailabilityInfo(item: CollectionItem): AvailabilityInfo? =
    item.channel2?.availabilities?.firstOrNull()?.let {
        AvailabilityInfo(text = it.name, iconUrl = it.images.firstOrNull()?.url ?: "")
    }

/** Returns an image URL of the item given the component assigned to it. */
private fun CollectionItem.getImageUrl(renderer: ComponentRenderer, useShowArt: Boolean): String =
    run {
        // Show art is used only when the renderer's useShowArt param parses as true and the caller
        // also asks for it.
        val shouldUseShowArt = renderer.params?.get("useShowArt").toBoolean() && useShowArt

        if (shouldUseShowArt) {
            val images = video?.show?.images
            // Tries the horizontal cover artwork, then the default image, then "". If the video or
            // show is missing, images is null and the result is "".
            images.findCoverArtworkHorizontal()?.url ?: images.findDefault()?.url ?: ""
        } else {
            // Otherwise the item's own imageUrl is returned unchanged.
            imageUrl
        }
    }
