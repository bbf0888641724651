package com.veltavo.plus.presentation.cards.models.videocard

import com.veltavo.plus.components.presentation.models.images.ImageModel
import com.veltavo.plus.components.presentation.models.progress.ProgressState

/** The image side of a video card: poster and thumbnail images, watch progress and badges. */
data class VideoCardThumbnail(
    val image: ImageModel,
    val progress: ProgressState,
    val thumbnail: ImageModel,
    val isLoading: Boolean,
    val badges: List<VideoCardBadge>,
)
