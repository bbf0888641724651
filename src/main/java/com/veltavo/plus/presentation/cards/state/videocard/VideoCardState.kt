package com.veltavo.plus.presentation.cards.state.videocard

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel

/** A video card's state: loading until its model is built, then loaded with that model. */
sealed class VideoCardState {
    object Loading : VideoCardState()

    class Loaded(private val model: VideoCardModel) : VideoCardState() {
        fun model(): VideoCardModel = model
    }
}
