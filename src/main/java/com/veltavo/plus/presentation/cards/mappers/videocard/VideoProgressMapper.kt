/*
 * Works out a card's progress state from playback data. Live items with both dates get the share
 * of their scheduled window that has passed at DateProvider's current time. Otherwise a completed
 * status counts as fully watched, and a nonzero watched percentage is scaled into a fraction.
 */
package com.veltavo.plus.presentation.cards.mappers.videocard

import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.infrastructure.date.api.DateProvider
import com.veltavo.plus.presentation.video.models.VideoPlaybackData
import java.util.Date

class VideoProgressMapper(
    private val dateProvider: DateProvider
) {

    // Live progress while the date lies between start and end, empty otherwise
    fun progressBetween(
        startDate: Date,
        endDate: Date,
        date: Date
    ): ProgressState {
        // The start instant itself counts as live with fraction 0, while the end instant, any
        // later time and any earlier time give Empty.
        return if ((date == startDate) || (date.after(startDate) && date.before(endDate))) {
            ProgressState.Live(fractionBetween(startDate, endDate, date))
        } else ProgressState.Empty
    }

    fun fractionBetween(startDate: Date, endDate: Date, date: Date): Float {
        val time = date.time
        val startTime = startDate.time
        val endTime = endDate.time

        // Strict bounds and a positive duration keep the division safe. For example, start 0, end
        // 200 and now 50 give 50 / 200 = 0.25.
        return if (startTime < endTime && time < endTime && time > startTime) {
            val distance = time - startTime
            val duration = endTime - startTime
            distance / duration.toFloat()
        } else 0f
    }

    fun mapProgress(data: VideoPlaybackData): ProgressState {
        val startTime = data.startDate
        val endTime = data.endDate
        return if (data.isLive && startTime != null && endTime != null) {
            progressBetween(
                startTime,
                endTime,
                dateProvider.now()
            )
        } else if (data.status?.isCompleted == true) {
            // A completed status outranks any stored percentage.
            ProgressState.Watched(1f)
        } else if (data.percentWatched != null && data.percentWatched != 0) {
            ProgressState.Watched(percentToFraction(data.percentWatched!!))
        } else ProgressState.Empty
    }

    /**
     * For example, 45 becomes 0.45; values outside 0 to 100 are not clamped.
     */
    fun percentToFraction(percentage: Int): Float = percentage.toFloat() / 100

    private companion object

}
