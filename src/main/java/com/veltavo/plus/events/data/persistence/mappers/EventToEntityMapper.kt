package com.veltavo.plus.events.data.persistence.mappers

import com.veltavo.plus.events.data.models.DownloadEvent2
import com.veltavo.plus.events.data.persistence.entities.DownloadEventEntity
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Copies contentId, videoId and downloadId field for field, so both types must keep the same order.
 */
internal class EventToEntityMapper: Mapper<DownloadEvent2, DownloadEventEntity> {
    override fun map(param: DownloadEvent2): DownloadEventEntity {
        return DownloadEventEntity(param.contentId, param.videoId, param.downloadId)
    }
}
