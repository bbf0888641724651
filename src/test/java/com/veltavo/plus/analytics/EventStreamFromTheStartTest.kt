package com.veltavo.plus.analytics

import android.app.Application
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.downloads.playback.presentation.infrastructure.events.PlaybackEventsTracker
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.core.MediaSource
import com.veltavo.videoplayer.common.core.NextTrigger
import com.veltavo.videoplayer.common.core.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Analytics job (event stream), on the app's start: the event stream plugin the app's player gets
 * (PlaybackEventsTracker, as the offline player's controller registers it) turns the player's states
 * into playback events, which the app's analytics service posts to the config's events endpoint.
 */
class EventStreamFromTheStartTest : AppOnBackendTest() {
    @Test
    fun playbackIsPostedToTheEventsEndpoint() {
        // Signed in, with the config loaded, as the splash leaves the app (events go out for a signed-in user).
        openRealm()
        runBlocking { koin.get<LoadConfigUseCase>().loadConfig().getOrThrow() }
        koin.get<LunaSdk>().loginFeature
            .loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        val events = koin.get<PlaybackEventsTracker>()
        events.trackEvent("video-epg-1")
        val plugin = events.createEventPlugin(koin.get<Application>()).build(null)
        val item = MediaItem2(
            id = "video-epg-1",
            playbackId = "pb-1",
            metadata = MediaItem2.Metadata(MediaItem2.StartPosition(0), MediaSource.Live, NextTrigger.CONTINUOUS),
        )

        plugin.onPlayerEvent(PlayerState.MediaItemChanged(item))
        plugin.onPlayerEvent(PlayerState.Playing)
        plugin.onPlayerEvent(PlayerState.Stopped)

        val received = backend.receivedEvents()
        awaitMain { received.count { it.path("type").asText() == "playback" } >= 2 }
        val playback = received.filter { it.path("type").asText() == "playback" }.map { it.path("payload") }
        assertEquals(listOf("START", "STOP"), playback.map { it.path("action").asText() }.filter { it == "START" || it == "STOP" })
        assertEquals("video-epg-1", playback.first().path("videoId").asText())
    }
}
