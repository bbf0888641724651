/*
 * Holds one link entry of a list and exposes it through ListItem, each getter returning a single
 * stored field under the interface's name. Only two values change after construction: the
 * impression flag, read and written through isExpanded and setExpanded, and tabAlias, which
 * setRating writes and getSubtitle reads back.
 */
package com.veltavo.plus.presentation.list.models

import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Image
import com.veltavo.plus.presentation.ratings.models.RatingDetails
import com.veltavo.plus.presentation.ratings.models.RatingSummary

/**
 * A link entry of a list (shown as a hub card). Follows the other list models: the ListItem
 * getters read the collection fields, and the expanded flag is the impression-sent flag.
 */
data class ListLinkModel(
    internal val collectionId: String,
    val parentCollectionId: String?,
    private val type: ComponentType,
    private val id: String,
    private val title: String,
    private val description: String,
    internal val parentName: String,
    val image: String = "",
    val images: List<Image>? = null,
    val homeSectionId: String? = null,
    var impressionEventSubmitted: Boolean = false,
    internal val isPersonalized: Boolean = false,
    val ratingsDataV1: RatingSummary? = null,
    val ratingsDataV2: RatingDetails? = null,
    internal var tabAlias: String = "",
) : ListItem {
    override fun getType(): ComponentType = type
    override fun getId(): String = id
    override fun getTitle(): String = title
    override fun getDescription(): String = description
    override fun getAgeRating(): String? = null
    /**
     * Returns the parent collection id, so it is null whenever the link was built without a
     * parent.
     */
    override fun getRating(): String? = parentCollectionId
    override fun getSubtitle(): String? = tabAlias
    override fun getAgeRatingModel(): RatingSummary? = ratingsDataV1
    override fun getImageUrl(): String = image
    override fun getLogo(): String = parentName
    override fun getRatingModel(): RatingDetails? = ratingsDataV2
    override fun getSlug(): String = id
    override fun getCategory(): String = collectionId
    /**
     * Reports the personalized flag, which is fixed when the model is built.
     */
    override fun isSelected(): Boolean = isPersonalized
    override fun isExpanded(): Boolean = impressionEventSubmitted
    /**
     * Once this is set to true, isExpanded keeps returning true, so the impression counts as sent
     * until it is set back to false.
     */
    override fun setExpanded(expanded: Boolean) {
        impressionEventSubmitted = expanded
    }
    /**
     * Stores the value in tabAlias: after setRating("x"), getSubtitle() returns "x".
     */
    override fun setRating(rating: String) {
        tabAlias = rating
    }
}
