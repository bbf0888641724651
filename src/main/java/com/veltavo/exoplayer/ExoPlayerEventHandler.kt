package com.veltavo.exoplayer

import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import io.reactivex.Observable

/** The ExoPlayer's states and playback events, as the debug overlay's trackers follow them. */
interface ExoPlayerEventHandler {
    fun playerStateObservable(): Observable<PlayerState>
    fun playbackEventObservable(): Observable<PlaybackEvent>

    /** The same streams as properties, as the player facade reads them; [preparedObservable] tells when the item is ready. */
    val playerStateObservable: Observable<PlayerState> get() = playerStateObservable()
    val playbackEventObservable: Observable<PlaybackEvent> get() = playbackEventObservable()
    val preparedObservable: Observable<Boolean>
}
