package com.veltavo.plus.presentation.viewmodel.model

/** The player's playback events, as its event overlay shows them. */
typealias PlaybackEvent = OverlayState
