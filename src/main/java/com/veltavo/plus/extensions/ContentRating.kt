/*
 * Builds a channel's rating label by joining both formatter parts with a space, trimmed.
 */
package com.veltavo.plus.extensions

import com.veltavo.luna.core.models.data.Channel

fun Channel.formatContentRating(): String = com.veltavo.plus.legacy.contentrating.util.ContentRatingFormatter.getRatingLabels(contentRating, contentDescriptors)
    .run { "$first $second" }.trim()
