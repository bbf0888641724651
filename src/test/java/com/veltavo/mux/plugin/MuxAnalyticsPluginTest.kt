/*
 * Builds the Mux plugin through MuxPluginFactory, pointing its collector at a local BackendStandIn
 * server. It feeds the plugin app metadata and one short playback, then checks the events its
 * MuxTracker recorded. It also checks the metadata sent over the cast interactor and the view the
 * server received. A Koin module installed through CastKoinManager supplies the
 * FakeCastInteractor's interactor, so the plugin's cast calls are recorded in cast.sent. The
 * tracker sits in a private field and is read by reflection.
 */
package com.veltavo.mux.plugin

import com.veltavo.cast.FakeCastInteractor
import com.veltavo.mux.MuxTracker
import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.config.MuxConfig
import com.veltavo.player.cast.di.CastKoinManager
import com.veltavo.plus.di.awaitMain
import com.veltavo.stubs.backend.BackendStandIn
import java.io.File
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.videoplayer.common.contentmodel.MediaItem2
import com.veltavo.videoplayer.common.contentmodel.PlayerPosition
import com.veltavo.videoplayer.common.core.PlaybackEvent
import com.veltavo.videoplayer.common.core.PlayerState
import com.veltavo.videoplayer.common.plugin.AppMetadata
import com.veltavo.videoplayer.common.plugin.PluginSetup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Player analytics job (Mux): the plugin the factory builds turns a playback into one Mux view, posted to the collector. */
@RunWith(RobolectricTestRunner::class)
class MuxAnalyticsPluginTest {

    @Test
    fun `a playback becomes one view with the app metadata`() {
        val context = RuntimeEnvironment.getApplication()
        val cast = FakeCastInteractor()
        // The cast module is installed before the plugin is built.
        CastKoinManager.installModule(context, module { single<CastInteractor> { cast.interactor } })
        // The collector is the backend stand-in on this machine.
        val collector = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        // The collector address is the value collector.start() returns with "mux" appended.
        val config = MuxConfig(MuxAppConfig("app", "1.0", "device-1", collector.start() + "mux"))
        val plugin = MuxPluginFactory(context, config).build()

        // Traced through the assertions: SITE_ID "DPLUS_UK" is expected as custom_site_id
        // "dplus_uk", and AD_STRATEGY "premium_ad_light" as custom_ad_strategy "ad_light".
        plugin.onAppMetadata(
            AppMetadata(mapOf("VIEWER_USER_ID" to "user-1", "SITE_ID" to "DPLUS_UK", "AD_STRATEGY" to "premium_ad_light")),
        )
        val item = MediaItem2(id = "video-1", title = "Episode 1", playbackInfo = MediaItem2.PlaybackInfo("{}"))
        // The expected list holds one viewstart and one viewend. So loading the same item twice
        // and the second ContentResolutionStart must not open a second view; ON_DESTROY closes it.
        plugin.onPlayerEvent(PlayerState.ContentResolutionStart(item, "{}"))
        plugin.load(item, AppMetadata())
        plugin.load(item, AppMetadata())
        plugin.onPlayerEvent(PlayerState.Playing)
        plugin.onPlaybackEvent(PlaybackEvent.VideoPosition(PlayerPosition(5_000L, 60_000L)))
        plugin.onPlayerEvent(PlayerState.ContentResolutionStart(item, "{}"))
        plugin.setup(PluginSetup.ON_DESTROY)

        // Reads the private field named "muxTracker", so renaming that field breaks this test.
        val tracker = MuxAnalyticsPlugin::class.java.getDeclaredField("muxTracker")
            .apply { isAccessible = true }.get(plugin) as MuxTracker
        assertEquals(
            listOf("viewstart", "videochange", "play", "playing", "timeupdate", "viewend"),
            tracker.events.map { it.type },
        )
        val start = tracker.events.first().data
        assertEquals("user-1", start["viewer_user_id"])
        assertEquals("dplus_uk", start["custom_site_id"])
        assertEquals("ad_light", start["custom_ad_strategy"])
        assertEquals("video-1", start["video_id"])
        // The playhead is the first PlayerPosition value, 5,000 ms of the 60,000.
        assertEquals(5_000L, tracker.events.single { it.type == "timeupdate" }.playheadMs)
        // Exactly one updateMetadata call is expected, carrying adStrategy "ad_light".
        assertEquals(listOf(mapOf("adStrategy" to "ad_light")), cast.sent.filter { it.first == "updateMetadata" }.map { it.second.single() })
        // The ended view went to the collector, its events in order with their dimensions.
        awaitMain { collector.receivedMuxViews().isNotEmpty() }
        val sent = collector.receivedMuxViews().single().path("events")
        collector.stop()
        // The events the server received must match the tracker's events in type and order.
        assertEquals(tracker.events.map { it.type }, sent.map { it.path("type").asText() })
        assertEquals("video-1", sent.first().path("data").path("video_id").asText())
    }
}
