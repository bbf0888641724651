/*
 * Closed set of badge variants a video card can show: four fixed objects, a genre string, a custom
 * label with an optional background colour, and a UHD image badge.
 */
package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.images.ImageModel

sealed interface VideoCardBadge {
    object DefaultBadge : VideoCardBadge
    object SecondaryBadge : VideoCardBadge
    object FirstBadge : VideoCardBadge
    object EmptyBadge: VideoCardBadge
    @JvmInline
    value class Genre(val type: String): VideoCardBadge
    data class Custom(
        val label: String,
        val backgroundColor: arrow.core.Option<String>
    ): VideoCardBadge
    data class Uhd(val uhdLabelImage: ImageModel): VideoCardBadge
}
