package com.veltavo.plus.presentation.viewmodel.model

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video

/** What a page's player widget was given to play: a channel, or one of its episodes. */
sealed class PlayerSessionState {
    data class ChannelSelected(val channel: Channel) : PlayerSessionState()

    data class VideoSelected(val video: Video) : PlayerSessionState()
}

/** The player widgets read the session's states under these names. */
typealias PlayerWidgetEvent = PlayerSessionState

typealias WidgetState = PlayerSessionState
