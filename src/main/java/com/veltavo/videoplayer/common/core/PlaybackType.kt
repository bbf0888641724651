package com.veltavo.videoplayer.common.core

/** How the next item of a playlist was reached, as the player's playlist takes it. */
typealias PlaybackType = NextTrigger
