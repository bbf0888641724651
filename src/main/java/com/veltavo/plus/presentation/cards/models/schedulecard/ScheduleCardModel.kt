/*
 * Display data for a schedule card: preformatted time and text, logo and thumbnail images, icons,
 * live and on-now flags, and an optional custom badge label and colour.
 */
package com.veltavo.plus.presentation.cards.models.schedulecard

import com.veltavo.plus.components.presentation.models.icons.Icon
import com.veltavo.plus.components.presentation.models.images.ImageModel

public data class ScheduleCardModel(
    val isLive: Boolean,
    val startAndEndTime: String,
    val sportCategory: String,
    val title: String,
    val subTitle: String,
    val channelLogo: ImageModel,
    val customBadgeLabel: String?,
    val customBadgeBgColor: String?,
    val icons: List<Icon>,
    val videoThumbnailImage: ImageModel,
    val isOnNow: Boolean,
)
