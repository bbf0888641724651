package com.veltavo.plus.events.data.models

/** The content whose download's events are tracked, with its video id and its download id. */
data class DownloadEvent2(val contentId: String, val videoId: String, val downloadId: String)

typealias TrackedEvent = DownloadEvent2
