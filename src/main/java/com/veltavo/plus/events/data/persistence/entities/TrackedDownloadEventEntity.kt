package com.veltavo.plus.events.data.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of tracked_download_events: an event already sent, keyed by its event key. */
@Entity(tableName = "tracked_download_events")
data class TrackedDownloadEventEntity(@PrimaryKey val key: String, val videoId: String, val downloadId: String)
