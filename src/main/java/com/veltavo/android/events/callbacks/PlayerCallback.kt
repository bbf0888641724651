/*
 * Each kind of player event has its own method here, and only the playback one has to be written.
 * Every other method has an empty default body, so an implementation that overrides none of them
 * acts on playback events alone.
 */
package com.veltavo.android.events.callbacks

import com.veltavo.android.events.payloads.AdBeaconPayload
import com.veltavo.android.events.payloads.AdBreakBeaconPayload
import com.veltavo.android.events.payloads.AdBreakPayload
import com.veltavo.android.events.payloads.AdPayload
import com.veltavo.android.events.payloads.AmazonA9Payload
import com.veltavo.android.events.payloads.ChapterPayload
import com.veltavo.android.events.payloads.InteractionClickPayload
import com.veltavo.android.events.payloads.PlaybackPayload
import com.veltavo.android.events.payloads.VideoPlayerPayload
import com.veltavo.android.events.payloads.VideoViewBeaconPayload

/** Receives the player's playback, ad and beacon events for the event stream; unhandled kinds are dropped. */
interface PlayerCallback {
    /**
     * This is the only method without a default body, so every implementation must decide what a
     * playback event does, and it must allow for a null payload.
     */
    fun FirePlaybackEvent(payload: PlaybackPayload?)

    fun FireVideoPlayerEvent(payload: VideoPlayerPayload?) {}

    fun FireAdBreakEvent(payload: AdBreakPayload?) {}

    fun FireAdEvent(payload: AdPayload?) {}

    fun FireAdClickToContact(payload: InteractionClickPayload?) {}

    fun FireBeaconAdBreakEvent(payload: AdBreakBeaconPayload?) {}

    fun FireBeaconAdEvent(payload: AdBeaconPayload?) {}

    fun FireBeaconAmazonA9Event(payload: AmazonA9Payload?) {}

    fun FireBeaconVideoViewEvent(payload: VideoViewBeaconPayload?) {}

    fun FireChapterEvent(payload: ChapterPayload?) {}
}
