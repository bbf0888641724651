package com.veltavo.plus.events.data.models

/** A download event already sent: its key (downloadId-action), the video id and the download id. */
data class EventEntry(val key: String, val videoId: String, val downloadId: String)
