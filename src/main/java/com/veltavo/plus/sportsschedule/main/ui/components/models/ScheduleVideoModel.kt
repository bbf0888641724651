/*
 * Pairs one video with the optional custom badge that shows its package availability.
 */
package com.veltavo.plus.sportsschedule.main.ui.components.models

import arrow.core.Option
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge

internal data class ScheduleVideoModel(
    val video: Video,
    val packageAvailabilityBadge: Option<VideoCardBadge.Custom>
)
