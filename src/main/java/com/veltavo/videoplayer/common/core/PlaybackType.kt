package com.veltavo.videoplayer.common.core

/** How a playback was started; the player uses the same values the analytics payloads send. */
typealias PlaybackType = com.veltavo.android.events.payloads.enums.PlaybackType
