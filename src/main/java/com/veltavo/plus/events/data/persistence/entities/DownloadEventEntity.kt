package com.veltavo.plus.events.data.persistence.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of download_events_metadata: the content being downloaded, keyed by contentId. */
@Entity(tableName = "download_events_metadata")
data class DownloadEventEntity(@PrimaryKey val contentId: String, val videoId: String, val downloadId: String)
