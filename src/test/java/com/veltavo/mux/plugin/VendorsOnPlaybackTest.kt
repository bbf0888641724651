package com.veltavo.mux.plugin

import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.adtech.integrations.luna.AdTechPlugin
import com.veltavo.cast.ShadowPlayServices
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.presentation.PageArguments
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.mux.MuxTracker
import com.veltavo.playerview.PlayerView
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.playlistPage
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.views.player.PlayerItemView
import com.veltavo.stubs.cast.CastDeviceStandIn
import com.veltavo.videoplayer.common.core.PlayerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Player analytics job (Mux), on the app's start: a page's player row plays a video with the plugins the app
 * registered when the SDK was ready (LunaFeatureSetup); Mux's plugin opens a view for the played item, and posts it
 * to the Mux collector (the backend stand-in, as the app's setting says) when the screen closes.
 * A playlist's items get a view each.
 */
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class VendorsOnPlaybackTest : AppOnServedStreamsTest() {
    private val device = CastDeviceStandIn("Living room TV")
    // The backend's video page as a playlist player of video-1 and video-2.
    override val backendData by lazy { playlistPage(super.backendData) }

    @Before
    fun plugInTheCastDevice() = device.plugIn(RuntimeEnvironment.getApplication())

    @After
    fun unplugTheCastDevice() {
        device.unplug()
    }

    /** The app's SDK set up with its features, whose player plugins (Mux's among them) the players get. */
    private fun setUpTheSdk() {
        openRealm()
        val initializer = koin.get<LunaSdkInitializer>()
        var ready = false
        initializer.initialize().andThen(initializer.setUpFeatures()).subscribe({ ready = true }, { throw it })
        awaitMain { ready }
    }

    @Test
    fun aPlayedVideoOpensItsMuxViewAndItsAdSession() {
        setUpTheSdk()

        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screen.get()
        val arguments = componentArguments(activity)
        activity.setContentView(arguments.parent)
        val row = PlayerItemView(activity, arguments = arguments)
        row.bind(CollectionItem(id = "item-1", type = ComponentType.StandaloneKind, video = Video(id = "video-1", name = "The Delta", isLive = true)))
        val videoContainer = row.binding.playerContainerView.findViewById<VideoContainerView>(R.id.videoContainerView)!!
        val states = videoContainer.getPlayerStateObservable().test()
        (arguments.parent as FrameLayout).addView(row)
        awaitPlayer { states.values().any { it is PlayerState.MediaItemChanged || it is PlayerState.Error } }

        val plugins = PlayerView::class.java.getDeclaredField("plugins").apply { isAccessible = true }.get(videoContainer) as List<*>
        val mux = plugins.filterIsInstance<MuxAnalyticsPlugin>().single()
        val tracker = MuxAnalyticsPlugin::class.java.getDeclaredField("muxTracker").apply { isAccessible = true }.get(mux) as MuxTracker
        assertEquals(tracker.events.toString(), "viewstart", tracker.events.first().type)
        assertEquals("video-1", tracker.events.first().data["video_id"])
        // The ad integration's plugin (PAL and, with a workspace config, Permutive) got the played item too.
        assertEquals(1, plugins.filterIsInstance<AdTechPlugin>().size)

        screen.pause().stop().destroy()
        awaitMain { backend.receivedMuxViews().isNotEmpty() }
        val view = backend.receivedMuxViews().single().path("events")
        assertEquals(listOf("viewstart", "viewend"), listOf(view.first(), view.last()).map { it.path("type").asText() })
        assertEquals("video-1", view.first().path("data").path("video_id").asText())
    }

    /** The page's playlist player plays video-1 to its end, then video-2 (the up next card's countdown); each gets a view. */
    @Test
    fun eachItemOfAPlaylistGetsItsOwnMuxView() {
        setUpTheSdk()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Base_Theme_IPTVLauncher) }.setup()
        val container = FrameLayout(screen.get()).apply { id = View.generateViewId() }
        screen.get().setContentView(container)
        val page = LunaPageLoaderFragment().apply { arguments = PageArguments(PageLoadRequest(url = "/video/river-cities/the-delta")).toBundle() }
        screen.get().supportFragmentManager.beginTransaction().add(container.id, page).commitNow()
        awaitPlayer { container.findViewById<VideoContainerView>(R.id.lunaVideoContainer) != null }
        val states = container.findViewById<VideoContainerView>(R.id.lunaVideoContainer)!!.getPlayerStateObservable().test()
        awaitPlayer { states.values().any { it is PlayerState.MediaItemChanged && it.mediaItem.id == "video-2" } }

        screen.pause().stop().destroy()
        val videoIds = { backend.receivedMuxViews().map { it.path("events").first().path("data").path("video_id").asText() } }
        awaitMain { "video-2" in videoIds() }
        assertEquals(listOf("video-1", "video-2"), videoIds().sorted())
    }
}
