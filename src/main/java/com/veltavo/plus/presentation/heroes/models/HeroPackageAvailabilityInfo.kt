/*
 * Pairs a flag for showing package availability with an optional custom badge; by default it is
 * hidden and the badge is Arrow's none.
 */
package com.veltavo.plus.presentation.heroes.models

import arrow.core.Option
import arrow.core.none
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

data class HeroPackageAvailabilityInfo(
    val showPackageAvailability: Boolean = false,
    val badge: Option<VideoCardBadge.Custom> = none()
)
