package com.veltavo.player.cast.events

/**
 * What the cast session and its remote player report to the app: connection, media and playback
 * changes, positions in milliseconds.
 */
sealed class CastEvent {
    object Idle : CastEvent()
    object Ready : CastEvent()
    object Loading : CastEvent()
    object Playing : CastEvent()
    object Stopped : CastEvent()
    object Disconnected : CastEvent()
    object Error : CastEvent()
    object Unknown : CastEvent()

    data class Connected(val deviceName: String) : CastEvent()

    /** Media is loaded on the device; [contentId] is the id of the item it plays. */
    data class MediaLoaded(val contentId: String?, val deviceName: String) : CastEvent()

    /** A seek on the remote player; [position] is null when the device gave none. */
    data class Seek(val position: Long?) : CastEvent()

    data class Position(val position: Long) : CastEvent()

    /** The ad breaks of the media loaded on the device. */
    data class AdBreakInfo(val adBreaks: List<com.veltavo.player.cast.ads.CastAdBreak>) : CastEvent()

    /** The device started or stopped playing an ad. */
    object AdPlaybackStateChanged : CastEvent()
}
