package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.presentation.video.models.ListVideoModel

/** The video as the player's metadata shows it; null for a video without id. */
fun Video.toVideoModel(): ListVideoModel? = takeIf { id.isNotEmpty() }?.toClipVideoModel()
