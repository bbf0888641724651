package com.veltavo.plus.ui.components.views.player

import android.view.View
import android.view.ViewGroup
import com.veltavo.cast.ShadowPlayServices
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.eventstreamcast.EventStreamCastPlugin
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.mux.MuxTracker
import com.veltavo.mux.plugin.MuxAnalyticsPlugin
import com.veltavo.playerview.PlayerView
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.stubs.cast.CastDeviceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Play job, and the player side of the plugins job: the app's page screen opens a video page whose component is the
 * player template ("basic"); its player row hands the page's video through the app's view models to the player, which
 * loads it with the player plugins the app registered when the SDK was ready, and hands them its playback states.
 */
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class PlayerItemViewPlaybackTest : AppOnServedStreamsTest() {
    private val device = CastDeviceStandIn("Living room TV")

    // The backend's video page shows its video in the player template; the page's player row plays live videos.
    override val backendData by lazy {
        super.backendData.apply {
            val page = "\"title\": \"The Delta\"},\n      \"relationships\": {\"items\": {\"data\": [{\"type\": \"collectionItem\", \"id\": \"ci-v1\"}]}}}"
            check(page in readText())
            writeText(readText().replace(page, page.replace("Delta\"}", "Delta\", \"templateId\": \"basic\"}").replace("ci-v1", "ci-ep1"))
                .replaceFirst("\"videoType\": \"EPISODE\"", "\"videoType\": \"LIVE\""))
        }
    }

    @Before
    fun plugInTheCastDevice() {
        device.plugIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun unplugTheCastDevice() {
        device.unplug()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun plugins(player: VideoContainerView) =
        PlayerView::class.java.getDeclaredField("plugins").apply { isAccessible = true }.get(player) as List<*>

    @Test
    fun aVideoPageLoadsItsVideoIntoThePlayerAndItsPlugins() {
        openRealm()
        // The splash's SDK steps: load the config, then set up the features (they register the player plugins).
        val initializer = koin.get<LunaSdkInitializer>()
        var ready = false
        initializer.initialize().andThen(initializer.setUpFeatures()).subscribe({ ready = true }, { throw it })
        awaitMain { ready }

        val container = showPageScreen("/video/river-cities/the-delta").requireView()
        // The view model registers on the io dispatcher, then plays on the main thread; the backend resolves the item.
        awaitPlayer { views(container).filterIsInstance<VideoContainerView>().any { plugins(it).isNotEmpty() } }
        val player = views(container).filterIsInstance<VideoContainerView>().single()
        awaitPlayer { plugins(player).filterIsInstance<EventStreamCastPlugin>().single().mediaItem != null }

        // Before playing, the view model registered the ad tech publishers and the consent with the SDK's video plugins.
        awaitMain { koin.get<LunaSdk>().videoPlugins.appMetadata().data.keys.containsAll(listOf("adTechUser", "userConsent")) }
        // The plugins built from the app's registered factories got the page's video, resolved by the backend.
        val item = plugins(player).filterIsInstance<EventStreamCastPlugin>().single().mediaItem!!
        assertEquals("video-1", item.id)
        assertEquals("The Delta", item.title)
        assertTrue(item.url!!.endsWith("/video-1/index.m3u8"))
        // The session timer hasn't stopped: the row doesn't ask whether the viewer is still watching.
        assertFalse(container.findViewById<View>(R.id.areYouStillWatching)!!.isShown)
        // The row waits for the viewer; pressed play, the player hands its playback states to the plugins (Mux's view).
        val mux = plugins(player).filterIsInstance<MuxAnalyticsPlugin>().single()
        // Mux's plugin makes its tracker anew with each item's metadata, so it is read each time.
        val tracker = { MuxAnalyticsPlugin::class.java.getDeclaredField("muxTracker").apply { isAccessible = true }.get(mux) as MuxTracker }
        player.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play_pause)!!.performClick()
        awaitPlayer { tracker().events.any { it.type == "playing" } }
        assertEquals(listOf("viewstart", "play", "playing"), tracker().events.take(3).map { it.type })
        assertEquals("video-1", tracker().events.first().data["video_id"])
    }
}
