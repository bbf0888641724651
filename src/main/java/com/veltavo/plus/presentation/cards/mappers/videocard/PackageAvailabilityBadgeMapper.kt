package com.veltavo.plus.presentation.cards.mappers.videocard

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.none
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

/**
 * The badge naming the package a video comes with: the first of its packages, on the badge's
 * default background; none for a video that names no package.
 */
class PackageAvailabilityBadgeMapper {
    fun map(packages: List<String>): Option<VideoCardBadge.Custom> {
        val label = packages.firstOrNull { it.isNotBlank() } ?: return none()
        return Some(VideoCardBadge.Custom(label = label, backgroundColor = None))
    }
}
