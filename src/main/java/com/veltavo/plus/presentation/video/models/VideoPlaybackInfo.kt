package com.veltavo.plus.presentation.video.models

import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadState
import com.veltavo.plus.components.presentation.models.icons.Icon

/** A playback item as its progress card shows it: its ids and route, icons, thumbnail and download state. */
data class VideoPlaybackInfo(
    val id: String,
    val sourceSystemId: String,
    val componentId: String,
    val universalId: String,
    val routeUrl: String,
    val icons: List<Icon>,
    val thumbnailUrl: String,
    val downloadState: DownloadState = DownloadState.None,
)
