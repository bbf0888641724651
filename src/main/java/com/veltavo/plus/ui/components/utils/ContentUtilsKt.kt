package com.veltavo.plus.ui.components.utils

import com.veltavo.luna.core.models.data.Content
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Tag
import com.veltavo.plus.legacy.contentrating.util.ContentRatingFormatter

/**
 * Joins the two formatted parts with a space and trims, so an empty part leaves no stray space.
 */
fun Content.formatContentRating() = ContentRatingFormatter.format(contentRatings, contentDescriptors).let { "${it.first} ${it.second}".trim() }

fun Content.getImages() =
    // Images of the matching tag: empty when the tag has none, null when there is no tag or no image list
    TagUtils.findTag(this.tags, TagUtils.tagType(Tag.Companion), ContentUtils.tagName())?.images.let { images ->
        if (images.isNullOrEmpty()) images?.let { emptyList<Image>() } else images
    }
