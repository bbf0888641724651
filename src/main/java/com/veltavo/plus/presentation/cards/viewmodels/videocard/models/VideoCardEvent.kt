package com.veltavo.plus.presentation.cards.viewmodels.videocard.models

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/** One-off events of a video card, such as a request to show the item info sheet for its model. */
sealed class VideoCardEvent {
    class ShowItemInfo(private val model: VideoCardModel) : VideoCardEvent() {
        fun model(): VideoCardModel = model
    }
}
