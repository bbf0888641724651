package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Channel

/** The player controls' state: nothing set yet, or the channel whose video was set last. */
sealed class ControlsState {
    object Initial : ControlsState()

    data class VideoSet(val channel: Channel) : ControlsState()
}
