/*
 * Maps a TrackedDownloadEventEntity to an EventEntry by passing key, videoId and downloadId
 * positionally; ItemToEntityMapper does the reverse.
 */
package com.veltavo.plus.events.data.persistence.mappers

import com.veltavo.plus.events.data.models.EventEntry
import com.veltavo.plus.events.data.persistence.entities.TrackedDownloadEventEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class EntityToItemMapper: Mapper<TrackedDownloadEventEntity, EventEntry> {
    override fun map(param: TrackedDownloadEventEntity): EventEntry {
        return EventEntry(param.key, param.videoId, param.downloadId)
    }
}
