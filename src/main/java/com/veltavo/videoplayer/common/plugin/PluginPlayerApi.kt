package com.veltavo.videoplayer.common.plugin

import com.veltavo.videoplayer.common.contentmodel.PlayerPosition
import com.veltavo.videoplayer.common.core.FullScreenMode
import com.veltavo.videoplayer.common.core.VideoSize
import io.reactivex.Observable

/** What the player lets its plugins observe. */
interface PluginPlayerApi {
    /** The playhead, first after [initialDelayMillis], then every [intervalMillis]. */
    fun observeMediaPosition(initialDelayMillis: Long, intervalMillis: Long): Observable<PlayerPosition>

    /** The playhead now; with [isPreroll] the stream position (ads included), else the content position. */
    fun getPlaybackPosition(isPreroll: Boolean): PlayerPosition

    fun observePlayerViewSize(): Observable<VideoSize>

    fun observeFullScreenMode(): Observable<FullScreenMode>
}
