package com.veltavo.videoplayer.common.utils

import com.veltavo.videoplayer.common.errors.PlayerError

/** Player error codes grouped by their cause. */
object ErrorCodes {
    object Connectivity {
        object MobileNetwork {
            /** Streaming over a mobile network while the user turned it off. */
            val notAllowed: PlayerError = PlayerError.PlaybackError("connectivity.mobile_network.not_allowed")
        }
    }
}
