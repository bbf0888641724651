package com.veltavo.videoplayer.common.utils

import com.veltavo.videoplayer.common.errors.PlayerError

/** Player errors grouped by where they come from. */
object PlayerErrorType {
    object Cast {
        /** The remote player on the cast device failed and cannot recover. */
        val RemotePlayerError: PlayerError = PlayerError.PlaybackError("cast.remote.player.error")
    }
}
