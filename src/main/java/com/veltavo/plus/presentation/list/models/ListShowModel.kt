/*
 * Holds one show entry for a list and exposes it through the ListItem interface, whose getters
 * read constructor fields with other names. Progress, section title, badges, tabAlias and the
 * expanded flag are vars that callers can change after construction. Because they are
 * primary-constructor properties of a data class, those changes also alter equals, hashCode and
 * toString.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.SeasonModel
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.items.models.AvailabilityInfo
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

data class ListShowModel(
    internal val collectionId: String,
    internal val parentCollectionId: String?,
    private val type: ComponentType,
    private val id: String,
    internal val universalId: String = "",
    internal val template: String,
    internal val parentName: String,
    private val title: String,
    private val description: String,
    internal val image: String,
    val heroImage: String,
    internal val componentId: String,
    var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    internal val alias: String? = null,
    internal val uhdBadgeState: BadgeState,
    internal val isPersonalized: Boolean = false,
    val uhdLabelImages: String? = null,
    val ratingsDataV1: RatingSummary? = null,
    val ratingsDataV2: RatingDetails? = null,
    val primaryChannel: Channel? = null,
    internal var tabAlias: String = "",
    val networkLogo: String,
    // Own JVM getter name so it does not clash with ListItem.getSubtitle()
    @get:JvmName("getSubtitleText")
    val subtitle: String? = null,
    val longDescription: String? = null,
    internal val url: String? = null,
    val isNew: Boolean = false,
    var badges: List<SeasonModel>? = null,
    val isFavorite: Boolean,
    internal var hasNewEpisodes: Boolean = false,
    val alternateItemId: String? = null,
    val showTitleLogo: String? = null,
    val genre: String? = null,
    val coverImage: String? = null,
    val parentalRating: String? = null,
    val heroAvailabilityMessage: AvailabilityInfo? = null,
    val showGenre: Boolean = true
) : ListItem {
    override fun getType(): ComponentType = type
    override fun getId(): String = id
    override fun getTitle(): String = title
    override fun getDescription(): String = description
    // getAgeRating returns template and getRating returns parentCollectionId, so a show with no
    // parent collection id reports a null rating.
    override fun getAgeRating(): String? = template
    override fun getRating(): String? = parentCollectionId
    // Reads tabAlias, not the subtitle property, so it returns whatever setRating last stored.
    override fun getSubtitle(): String? = tabAlias
    override fun getAgeRatingModel(): RatingSummary? = ratingsDataV1
    // The image URL, logo, slug and category come from universalId, parentName, image and
    // collectionId in that order.
    override fun getImageUrl(): String = universalId
    override fun getLogo(): String = parentName
    override fun getRatingModel(): RatingDetails? = ratingsDataV2
    override fun getSlug(): String = image
    override fun getCategory(): String = collectionId
    // The selected state is the isPersonalized flag fixed at construction; no setter here changes
    // it.
    override fun isSelected(): Boolean = isPersonalized
    override fun isExpanded(): Boolean = impressionEventSubmitted
    // isExpanded and setExpanded share impressionEventSubmitted, so setExpanded(true) also makes
    // that public flag read true.
    override fun setExpanded(expanded: Boolean) {
        impressionEventSubmitted = expanded
    }
    // setRating("12") followed by getSubtitle() yields "12", while getRating() keeps returning
    // parentCollectionId.
    override fun setRating(rating: String) {
        tabAlias = rating
    }
}
