package com.veltavo.plus.presentation.utils

import com.veltavo.luna.core.models.data.Video
import java.util.Calendar

fun Video.getElapsedPercent(): Int {
	// A missing start is treated as 0 ms and a missing end as 1 ms. Before the start, elapsed is
	// negative, so the percent is negative too.
	val elapsed = Calendar.getInstance().timeInMillis - (scheduleStart?.time ?: 0L)
	val total = (scheduleEnd?.time ?: 1L) - (scheduleStart?.time ?: 0L)
	return ViewHelpers.calculatePercentage(elapsed, total)
}

fun Video.getProgressPercent(): Int {
	return if (isLiveOrUpcoming()) {
		getElapsedPercent()
	} else {
		// A missing duration is treated as 1 so the divisor is never zero. A missing position is
		// treated as 0.
		ViewHelpers.percentOf(viewingHistory?.position ?: 0, duration ?: 1)
	}
}

fun Video.isLiveOrUpcoming(): Boolean {
	return isLive || isUpcoming
}

/** A video whose schedule starts in the future. */
private val Video.isUpcoming: Boolean
	get() = scheduleStart?.after(java.util.Date()) == true
