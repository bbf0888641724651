package com.veltavo.plus.presentation.cards.state.videocard

import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds a video card's state: loading until a video is selected, then the card model built for it. */
class VideoCardReducer {
    val state: MutableStateFlow<VideoCardState> = MutableStateFlow(VideoCardState.Loading)

    suspend fun dispatch(model: VideoCardModel) {
        state.emit(VideoCardState.Loaded(model))
    }
}
