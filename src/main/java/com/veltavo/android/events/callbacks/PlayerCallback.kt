package com.veltavo.android.events.callbacks

import com.veltavo.android.events.payloads.PlaybackPayload

/** Receives the player's playback events for the event stream. */
interface PlayerCallback {
    fun FirePlaybackEvent(payload: PlaybackPayload?)
}
