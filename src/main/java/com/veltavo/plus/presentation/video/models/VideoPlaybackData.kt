package com.veltavo.plus.presentation.video.models

import com.veltavo.luna.core.models.data.ViewingHistory
import java.util.Date

/** What VideoProgressMapper needs to pick a card's progress bar: live air time, completion or percent watched. */
data class VideoPlaybackData(
    val startDate: Date? = null,
    val endDate: Date? = null,
    val isLive: Boolean = false,
    val status: ViewingHistory? = null,
    val percentWatched: Int? = null,
)
