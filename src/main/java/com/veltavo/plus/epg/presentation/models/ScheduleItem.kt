package com.veltavo.plus.epg.presentation.models

import com.veltavo.luna.core.models.data.CollectionItem
import java.util.Date

/** A programme of a channel's schedule in the guide: what airs, and from when until when. */
data class ScheduleItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val start: Date?,
    val end: Date?,
) {
    companion object {
        /** The programme a schedule item names; null for an item that is not a video. */
        fun from(item: CollectionItem): ScheduleItem? {
            val video = item.video ?: return null
            return ScheduleItem(video.id, video.name, video.secondaryTitle, video.scheduleStart, video.scheduleEnd)
        }
    }
}
