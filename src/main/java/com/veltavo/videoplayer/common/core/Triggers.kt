package com.veltavo.videoplayer.common.core

/** Who started a playback. */
enum class PlaybackTrigger { USER, AUTO }

/** How the next item of a playlist was reached. */
enum class NextTrigger { USER, AUTO, CONTINUOUS, END_CARD, UNKNOWN }

/** Screen modes of the player view. */
enum class FullScreenMode { Portrait, Landscape, Fullscreen }
