/*
 * Groups a playlist's initial selection with its media items and matching video list.
 */
package com.veltavo.plus.ui.components.models

import com.veltavo.luna.core.models.data.Video
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

data class PlaylistModel(
    val initialSelection: String,
    val mediaItems: List<MediaItem2>,
    val videoList: List<Video>
)
