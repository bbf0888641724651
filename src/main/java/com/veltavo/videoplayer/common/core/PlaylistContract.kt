/*
 * Declares the player's playlist: adding items, reading items by index or the current one, and
 * playing a given item, an index or the next one. It also offers streams for position, size,
 * up-next clicks and the play-next overlay.
 */
package com.veltavo.videoplayer.common.core

import com.veltavo.playnext.PlayNextOverlayEvent
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import io.reactivex.Observable

/** The player's playlist: its items, the current one, what plays next. */
interface PlaylistContract {
    fun addAllItems(videoItems: List<MediaItem2>, playbackPolicy: Int)
    fun addItem(videoItem: MediaItem2, playbackPolicy: Int)
    fun getCurrentItem(): MediaItem2?
    fun getPlaylistItem(position: Int): MediaItem2?
    fun getPlaylistPosition(): Int
    fun getPlaylistSize(): Int
    fun isPlaylistEmpty(): Boolean
    fun isCasting(): Boolean
    fun setPlaylistRepeat(repeat: Boolean)
    fun playItem(videoItem: MediaItem2, initiator: PlaybackInitiator)
    fun playItemAt(position: Int, initiator: PlaybackInitiator)
    /**
     * PlaybackInitiator and PlaybackType are aliases of PlaybackTrigger and NextTrigger, so the
     * caller passes both who started playback and how the next item was reached.
     */
    fun playNext(initiator: PlaybackInitiator, playbackType: PlaybackType)
    fun getUpNextClickedObservable(): Observable<MediaItem2>?
    fun getPlayNextObservable(): Observable<PlayNextOverlayEvent>?
    fun getPlaylistPositionObservable(): Observable<Int>?
    fun getPlaylistSizeObservable(): Observable<Int>?
}
