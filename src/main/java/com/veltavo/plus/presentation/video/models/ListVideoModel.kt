/*
 * Carries everything a list row needs to show one video, from images and badges to schedule,
 * ratings and download eligibility, and exposes it through the ListItem interface. The ListItem
 * getters simply read constructor properties, several of them under different names. The two
 * setters write back to the same properties those getters read. Because this is a data class,
 * every constructor property, including the mutable ones, takes part in equals, hashCode and copy,
 * so changing a var changes how the instance compares.
 */
package com.veltavo.plus.presentation.video.models

import arrow.core.None
import arrow.core.Option
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.VideoDownloadsEligibility
import com.veltavo.luna.core.models.data.ViewingHistory
import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.components.presentation.models.text.time.TimeStampModel
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge
import com.veltavo.plus.presentation.list.models.ListItem
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary
import java.util.Date

/**
 * Properties without defaults must be passed: collectionId, parentCollectionId, type, id,
 * template, parentName, title, description, image, heroImage, componentId, networkLogo,
 * isFavorite, playbackAllowed, playableStartDate, isLocked and videoDownloadsEligibility.
 */
data class ListVideoModel(
    val collectionId: String,
    val parentCollectionId: String?,
    private val type: ComponentType,
    private val id: String,
    val template: String,
    val parentName: String,
    private val title: String,
    private val description: String,
    val image: String,
    val heroImage: String,
    val componentId: String,
    var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    val alias: String? = null,
    val isPersonalized: Boolean = false,
    val uhdBadgeState: BadgeState = BadgeState.BadgeStateOptions,
    val uhdLabelImages: String? = null,
    val ratingsDataV1: RatingSummary? = null,
    val ratingsDataV2: RatingDetails? = null,
    val primaryChannel: Channel? = null,
    val universalId: String = "",
    var tabAlias: String = "",
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val longDescription: String? = null,
    val networkLogo: String,
    val availabilityWindowList: List<AvailabilityWindow>? = null,
    val videoDuration: Int? = null,
    val airDate: Date? = null,
    val scheduleStart: Date? = null,
    val scheduleEnd: Date? = null,
    val parentalRating: String? = null,
    val isLive: Boolean = false,
    val routeUrl: String? = null,
    val secondaryTitle: String? = null,
    val showName: String? = null,
    val videoType: String? = null,
    val viewingHistory: ViewingHistory? = null,
    val contentPackages: List<ContentPackage>? = null,
    val materialType: String? = null,
    val channel: Channel? = null,
    val show: Show? = null,
    val isNew: Boolean = false,
    val badges: List<SeasonModel>? = null,
    val isFavorite: Boolean,
    val playbackAllowed: Boolean,
    val parentVideo: Video? = null,
    val showTitleLogo: String? = null,
    val episodeTitle: String? = null,
    var isPlaying: Boolean = false,
    var sports: List<SeasonModel>? = null,
    var medalTypeLabel: List<SeasonModel>? = null,
    val packageAvailabilityBadge: Option<VideoCardBadge.Custom> = None,
    val showPackageAvailability: Boolean = true,
    var brandingLogo: String? = null,
    val genresTaxonomy: List<SeasonModel> = emptyList(),
    val playableStartDate: Date?,
    val broadcastType: String? = null,
    val isBroadcastingLive: Boolean = false,
    val badgeList: List<VideoCardBadge> = emptyList(),
    val icons: List<Icon> = emptyList(),
    val timeStamp: TimeStampModel = TimeStampModel.TimeStampDefaults,
    val genre: String = "",
    val isSports: Boolean = false,
    val eventScheduleData: String = "",
    val isDescriptionVisible: Boolean = true,
    val isLocked: Boolean,
    val videoDownloadsEligibility: VideoDownloadsEligibility,
    val allowRemoval: Boolean = false,
    val deleteUrl: String = "",
    val itemId: String = "",
    val sourceSystemId: String = ""
) : ListItem {
    // These four getters are the only public way to read the private type, id, title and
    // description.
    override fun getType(): ComponentType = type
    override fun getId(): String = id
    override fun getTitle(): String = title
    override fun getDescription(): String = description
    /** The age rating summary and the rating details together, as the ratings views read them. */
    val ratings: Pair<RatingSummary?, RatingDetails?> get() = ratingsDataV1 to ratingsDataV2

    // Each override from here to getCategory returns a constructor property under another name. In
    // order, they return template, parentCollectionId, tabAlias, ratingsDataV1, universalId,
    // parentName, ratingsDataV2, image and collectionId, so changing one of those properties
    // changes what list code reads through ListItem.
    override fun getAgeRating(): String? = template
    override fun getRating(): String? = parentCollectionId
    override fun getSubtitle(): String? = tabAlias
    override fun getAgeRatingModel(): RatingSummary? = ratingsDataV1
    override fun getImageUrl(): String = universalId
    override fun getLogo(): String = parentName
    override fun getRatingModel(): RatingDetails? = ratingsDataV2
    override fun getSlug(): String = image
    override fun getCategory(): String = collectionId
    // Reads isPersonalized, which is a val, so this result is fixed at construction and has no
    // matching setter.
    override fun isSelected(): Boolean = isPersonalized
    // isExpanded and setExpanded share impressionEventSubmitted. Calling setExpanded(true) makes
    // isExpanded return true and also changes this instance's equals and hashCode.
    override fun isExpanded(): Boolean = impressionEventSubmitted
    override fun setExpanded(expanded: Boolean) {
        impressionEventSubmitted = expanded
    }
    // Overwrites tabAlias, so after setRating("x") getSubtitle returns "x". The argument is stored
    // nowhere else.
    override fun setRating(rating: String) {
        tabAlias = rating
    }
}
