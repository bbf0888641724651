/*
 * Represents one channel entry in a list as a ListItem, holding identifiers, display text, images,
 * ratings, packages, routing and playback flags given at construction. The interface getters and
 * setters read and write these constructor properties directly, and several properties are var so
 * list code can update them later. Equality, hashing and the string form are written by hand over
 * every constructor property in the same declared order. Because mutable properties take part in
 * equality and hashing, changing one changes how an instance compares and hashes.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.ContentPackage
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.presentation.badges.models.BadgeState
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

/**
 * Private constructor properties are reachable from outside only through the ListItem overrides
 * below. Vars such as progress, route and images may be reassigned after construction, and like
 * every other constructor property they feed equals and hashCode.
 */
class ListChannelModel(
    val collectionId: String,
    val parentCollectionId: String?,
    private val type: ComponentType,
    private val id: String,
    val universalId: String,
    private val title: String,
    val template: String,
    val parentName: String,
    private val description: String,
    val image: String = "",
    val heroImage: String,
    val componentId: String,
    var impressionEventSubmitted: Boolean = false,
    var progress: Int? = null,
    var sectionTitle: String? = null,
    var alias: String? = null,
    val uhdBadgeState: BadgeState = BadgeState.Initialized,
    val isPersonalized: Boolean = false,
    val ratingsDataV1: RatingSummary? = null,
    val ratingsDataV2: RatingDetails? = null,
    val primaryChannel: Channel? = null,
    var tabAlias: String = "",
    var alternateId: String?,
    var images: List<Image>,
    var contentPackages: List<ContentPackage>,
    var hasLiveStream: Boolean?,
    val isFavorite: Boolean,
    var route: Route?,
    val isPlaying: Boolean = false,
    val playbackAllowed: Boolean,
    val networkTitle: String,
    val isJip: Boolean
) : ListItem {

    /**
     * Computed once at construction, and it stays in step because playbackAllowed is a val. As a
     * body property rather than a constructor one, it is left out of equals, hashCode and
     * toString.
     */
    val playbackDisallowed: Boolean = !playbackAllowed

    /**
     * Each override returns the stored constructor property unchanged, with no conversion or
     * fallback.
     */
    override fun getType(): ComponentType = type
    override fun getId(): String = id
    override fun getTitle(): String = title
    override fun getDescription(): String = description
    override fun getAgeRating(): String? = template
    override fun getRating(): String? = parentCollectionId
    override fun getSubtitle(): String? = tabAlias
    override fun getAgeRatingModel(): RatingSummary? = ratingsDataV1
    override fun getImageUrl(): String = universalId
    override fun getLogo(): String = parentName
    override fun getRatingModel(): RatingDetails? = ratingsDataV2
    override fun getSlug(): String = image
    override fun getCategory(): String = collectionId
    override fun isSelected(): Boolean = isPersonalized
    override fun isExpanded(): Boolean = impressionEventSubmitted
    /**
     * Writes through to impressionEventSubmitted, which isExpanded reads back. That field is part
     * of equals and hashCode, so calling this on an instance held in a HashSet or used as a
     * HashMap key leaves it filed under its old hash.
     */
    override fun setExpanded(expanded: Boolean) {
        impressionEventSubmitted = expanded
    }
    /**
     * Overwrites tabAlias, so the new value is what getSubtitle returns next, and equality and
     * hash change with it.
     */
    override fun setRating(rating: String) {
        tabAlias = rating
    }

    /**
     * Returns true at once for the same reference, then checks the runtime type, then compares
     * each constructor property in declaration order and returns false at the first mismatch. The
     * == comparisons treat two nulls as equal and compare lists element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final by default, so only ListChannelModel instances pass this check.
        if (other !is ListChannelModel) return false
        if (collectionId != other.collectionId) return false
        if (parentCollectionId != other.parentCollectionId) return false
        if (type != other.type) return false
        if (id != other.id) return false
        if (universalId != other.universalId) return false
        if (title != other.title) return false
        if (template != other.template) return false
        if (parentName != other.parentName) return false
        if (description != other.description) return false
        if (image != other.image) return false
        if (heroImage != other.heroImage) return false
        if (componentId != other.componentId) return false
        if (impressionEventSubmitted != other.impressionEventSubmitted) return false
        if (progress != other.progress) return false
        if (sectionTitle != other.sectionTitle) return false
        if (alias != other.alias) return false
        if (uhdBadgeState != other.uhdBadgeState) return false
        if (isPersonalized != other.isPersonalized) return false
        if (ratingsDataV1 != other.ratingsDataV1) return false
        if (ratingsDataV2 != other.ratingsDataV2) return false
        if (primaryChannel != other.primaryChannel) return false
        if (tabAlias != other.tabAlias) return false
        if (alternateId != other.alternateId) return false
        if (images != other.images) return false
        if (contentPackages != other.contentPackages) return false
        if (hasLiveStream != other.hasLiveStream) return false
        if (isFavorite != other.isFavorite) return false
        if (route != other.route) return false
        if (isPlaying != other.isPlaying) return false
        if (playbackAllowed != other.playbackAllowed) return false
        if (networkTitle != other.networkTitle) return false
        if (isJip != other.isJip) return false

        return true
    }

    /**
     * Folds every property that equals compares into one Int with the 31 multiplier, so equal
     * instances hash alike. Nulls add 0 and plain Booleans 1 or 0; for example, with
     * parentCollectionId null the second step gives 31 * collectionId.hashCode() + 0. Int overflow
     * wraps around and does not throw.
     */
    override fun hashCode(): Int {
        var result = collectionId.hashCode()
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + universalId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + template.hashCode()
        result = 31 * result + parentName.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + heroImage.hashCode()
        result = 31 * result + componentId.hashCode()
        result = 31 * result + (if (impressionEventSubmitted) 1 else 0)
        result = 31 * result + (progress?.hashCode() ?: 0)
        result = 31 * result + (sectionTitle?.hashCode() ?: 0)
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + uhdBadgeState.hashCode()
        result = 31 * result + (if (isPersonalized) 1 else 0)
        result = 31 * result + (ratingsDataV1?.hashCode() ?: 0)
        result = 31 * result + (ratingsDataV2?.hashCode() ?: 0)
        result = 31 * result + (primaryChannel?.hashCode() ?: 0)
        result = 31 * result + tabAlias.hashCode()
        result = 31 * result + (alternateId?.hashCode() ?: 0)
        result = 31 * result + images.hashCode()
        result = 31 * result + contentPackages.hashCode()
        // hasLiveStream is a nullable Boolean, so it adds its own hashCode rather than 1 or 0, and
        // 0 when null.
        result = 31 * result + (hasLiveStream?.hashCode() ?: 0)
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + (route?.hashCode() ?: 0)
        result = 31 * result + (if (isPlaying) 1 else 0)
        result = 31 * result + (if (playbackAllowed) 1 else 0)
        result = 31 * result + networkTitle.hashCode()
        result = 31 * result + (if (isJip) 1 else 0)
        return result
    }

    /**
     * Lists every constructor property as name=value in declaration order, with nulls printed as
     * null; playbackDisallowed is not included.
     */
    override fun toString(): String {
        return "ListChannelModel(collectionId=$collectionId, parentCollectionId=$parentCollectionId, type=$type, " +
            "id=$id, universalId=$universalId, title=$title, template=$template, parentName=$parentName, " +
            "description=$description, image=$image, heroImage=$heroImage, componentId=$componentId, " +
            "impressionEventSubmitted=$impressionEventSubmitted, progress=$progress, sectionTitle=$sectionTitle, " +
            "alias=$alias, uhdBadgeState=$uhdBadgeState, isPersonalized=$isPersonalized, ratingsDataV1=$ratingsDataV1, " +
            "ratingsDataV2=$ratingsDataV2, primaryChannel=$primaryChannel, tabAlias=$tabAlias, alternateId=$alternateId, " +
            "images=$images, contentPackages=$contentPackages, hasLiveStream=$hasLiveStream, isFavorite=$isFavorite, " +
            "route=$route, isPlaying=$isPlaying, playbackAllowed=$playbackAllowed, networkTitle=$networkTitle, isJip=$isJip)"
    }
}
