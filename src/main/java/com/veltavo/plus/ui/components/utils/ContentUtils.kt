package com.veltavo.plus.ui.components.utils

import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.presentation.video.models.ListVideoModel
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Metadata texts and live state of a video row.
 */
object ContentUtils {
    /** The name of the tag whose images a content shows (its default tag). */
    fun tagName(): String = TextStyler.defaultKey()

    private const val SEPARATOR = "  \u2022  "

    /**
     * The parental rating and the duration, each only when present, joined by a bullet; empty when
     * the video has neither.
     */
    fun buildMetadata(videoModel: ListVideoModel, context: Context): CharSequence =
        listOfNotNull(
            videoModel.parentalRating?.takeIf { it.isNotBlank() },
            videoModel.videoDuration?.takeIf { it > 0 }?.let { formatDuration(it.toLong(), context) },
        ).joinToString(SEPARATOR)

    /** A duration in milliseconds as hours and minutes, or minutes alone under an hour. */
    fun formatDuration(durationMs: Long, context: Context): String {
        val totalMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMs).coerceAtLeast(1)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (hours > 0) {
            context.getString(R.string.uia_duration_hours_minutes, hours, minutes)
        } else {
            context.getString(R.string.uia_duration_minutes, minutes)
        }
    }

    /** Only live videos show their schedule range. */
    fun shouldHideSchedule(videoModel: ListVideoModel): Boolean = !videoModel.isLive

    /**
     * A live video is on air while now lies in its schedule; without a full schedule it is on air
     * when it says it is broadcasting.
     */
    fun isCurrentlyLive(videoModel: ListVideoModel, now: Date = Date()): Boolean {
        if (!videoModel.isLive) return false
        val start = videoModel.scheduleStart
        val end = videoModel.scheduleEnd
        return if (start != null && end != null) !now.before(start) && now.before(end) else videoModel.isBroadcastingLive
    }
}
