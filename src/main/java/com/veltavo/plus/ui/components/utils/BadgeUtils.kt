package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Channel2
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Tag
import com.veltavo.plus.legacy.contentrating.util.ContentRatingFormatter

/** The show's badge tags (such as "New" or "Last chance"). */
fun Channel2.getBadges(): List<Tag> = tags.filter { it.type.equals(BADGE_TAG_TYPE, ignoreCase = true) }

/** The label of the first badge; null when there is none. */
fun List<Tag>?.findBadgeLabel(): String? = this?.firstOrNull { it.name.isNotBlank() }?.name

/** A hero's image: its hero artwork, else its cover artwork, else its default image. */
fun List<Image>?.findHeroImage(): Image? =
    this?.findByKind("hero") ?: findCoverArtwork() ?: findDefault()

/** The show's rating and descriptors as one label, such as "TV-14 V, L". */
fun Channel2.formatContentRating(): String =
    ContentRatingFormatter.getRatingLabels(contentRating, contentDescriptors).let { "${it.first} ${it.second}".trim() }

private const val BADGE_TAG_TYPE = "badge"
