/*
 * Bridges the video player's event callbacks to the analytics service: each callback hands its
 * payload straight to trackEvent, so the service sees every ad, beacon, chapter, interaction,
 * playback and video-player event the player fires. The connectivity provider is read only for
 * playback and video-player events, which get an offline-viewing flag before they are tracked.
 */
package com.veltavo.plus.downloads.playback.presentation.infrastructure.events

import com.veltavo.android.events.callbacks.PlayerCallback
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
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

/**
 * Holds no state of its own; connectivity is read at each event rather than cached, so the flag
 * reflects the network at the moment the event fires.
 */
public class AnalyticsPlayerCallback(
    private val eventTracker: AnalyticsService,
    private val connectivityProvider: ConnectivityProvider
) : PlayerCallback {
    /**
     * Every method needs a non-null payload: the non-null assertion throws before anything reaches
     * the tracker.
     */
    override fun FireAdBreakEvent(payload: AdBreakPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireAdClickToContact(payload: InteractionClickPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireAdEvent(payload: AdPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireBeaconAdBreakEvent(payload: AdBreakBeaconPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireBeaconAdEvent(payload: AdBeaconPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireBeaconAmazonA9Event(payload: AmazonA9Payload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireBeaconVideoViewEvent(payload: VideoViewBeaconPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FireChapterEvent(payload: ChapterPayload?) {
        eventTracker.trackEvent(payload!!)
    }

    override fun FirePlaybackEvent(payload: PlaybackPayload?) {
        // Set before tracking so the sent payload carries it; offline is the negation of
        // connectivity, e.g. isConnected false gives setOfflineViewing(true).
        payload?.setOfflineViewing(!connectivityProvider.isConnected)
        eventTracker.trackEvent(payload!!)
    }

    override fun FireVideoPlayerEvent(payload: VideoPlayerPayload?) {
        // Same stamping as playback events, with connectivity read fresh for this event.
        payload?.setOfflineViewing(!connectivityProvider.isConnected)
        eventTracker.trackEvent(payload!!)
    }
}
