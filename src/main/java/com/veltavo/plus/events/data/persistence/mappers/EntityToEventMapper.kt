/*
 * Maps a stored DownloadEventEntity to a DownloadEvent2 by passing contentId, videoId and
 * downloadId positionally to its constructor.
 */
package com.veltavo.plus.events.data.persistence.mappers

import com.veltavo.plus.events.data.models.DownloadEvent2
import com.veltavo.plus.events.data.persistence.entities.DownloadEventEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class EntityToEventMapper: Mapper<DownloadEventEntity, DownloadEvent2> {
    override fun map(param: DownloadEventEntity): DownloadEvent2 {
        return DownloadEvent2(param.contentId, param.videoId, param.downloadId)
    }
}
