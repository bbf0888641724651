/*
 * Turns an EventEntry into a TrackedDownloadEventEntity for Room, the inverse of
 * EntityToItemMapper.
 */
package com.veltavo.plus.events.data.persistence.mappers

import com.veltavo.plus.events.data.models.EventEntry
import com.veltavo.plus.events.data.persistence.entities.TrackedDownloadEventEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Argument order must match the TrackedDownloadEventEntity constructor: key, videoId, downloadId.
 */
internal class ItemToEntityMapper: Mapper<EventEntry, TrackedDownloadEventEntity> {
    /**
     * Pure mapping: no database access, so it can run on any thread.
     */
    override fun map(param: EventEntry): TrackedDownloadEventEntity {
        return TrackedDownloadEventEntity(param.key, param.videoId, param.downloadId)
    }
}
