package com.veltavo.plus.ui.components.views.player

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.veltavo.cast.ShadowPlayServices
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.eventstreamcast.EventStreamCastPlugin
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.mobile.presentation.LunaModalPortraitActivity
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.playerview.PlayerView
import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.awaitPausing
import com.veltavo.plus.di.awaitPlayer
import io.reactivex.observers.TestObserver
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.views.PlayerContainerView
import com.veltavo.stubs.cast.CastDeviceStandIn
import com.veltavo.videoplayer.common.core.PlayerState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Play job, and the player side of the plugins job: a page's player row hands its video through the app's view
 * models to the player, which loads it with the player plugins the app registered when the SDK was ready.
 */
@Config(shadows = [ShadowPlayServices::class], instrumentedPackages = ["com.google.android.gms.common"])
class PlayerItemViewPlaybackTest : AppOnServedStreamsTest() {
    private val device = CastDeviceStandIn("Living room TV")

    @Before
    fun plugInTheCastDevice() {
        device.plugIn(RuntimeEnvironment.getApplication())
    }

    @After
    fun unplugTheCastDevice() {
        device.unplug()
    }

    /** A page's player row bound to [video], on a started activity; the states of its player. */
    private fun playerRow(video: Video): Pair<VideoContainerView, TestObserver<PlayerState>> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val arguments = componentArguments(activity)
        activity.setContentView(arguments.parent)
        val row = PlayerItemView(activity, arguments = arguments)
        row.bind(CollectionItem(id = "item-1", type = ComponentType.StandaloneKind, video = video))
        val videoContainer = row.binding.playerContainerView.findViewById<VideoContainerView>(R.id.videoContainerView)!!
        val states = videoContainer.getPlayerStateObservable().test()
        (arguments.parent as FrameLayout).addView(row)
        return videoContainer to states
    }

    @Test
    fun aVideoOfThePlayerRowIsLoadedIntoThePlayerAndItsPlugins() {
        openRealm()
        // The splash's SDK steps: load the config, then set up the features (they register the player plugins).
        val initializer = koin.get<LunaSdkInitializer>()
        var ready = false
        initializer.initialize().andThen(initializer.setUpFeatures()).subscribe({ ready = true }, { throw it })
        awaitMain { ready }

        val (videoContainer, states) = playerRow(Video(id = "video-1", name = "The Delta", isLive = true))
        // The view model registers on the io dispatcher, then plays on the main thread; the backend resolves the item.
        awaitPlayer { states.values().any { it is PlayerState.MediaItemChanged || it is PlayerState.Error } }

        // Before playing, the view model registered the ad tech publishers and the consent with the SDK's video plugins.
        val metadata = koin.get<LunaSdk>().videoPlugins.appMetadata().data
        assertTrue(metadata.keys.toString(), metadata.keys.containsAll(listOf("adTechUser", "userConsent")))
        val loading = states.values().filterIsInstance<PlayerState.Loading>().first()
        assertEquals("video-1", loading.mediaItem?.id)
        assertEquals("The Delta", loading.mediaItem?.title)
        assertTrue(states.values().toString(), states.values().any { it is PlayerState.MediaItemChanged })
        // The plugins built from the app's registered factories got the resolved item.
        val plugins = PlayerView::class.java.getDeclaredField("plugins").apply { isAccessible = true }.get(videoContainer) as List<*>
        assertEquals("video-1", plugins.filterIsInstance<EventStreamCastPlugin>().single().mediaItem?.id)
    }

    /** Overlays job: the page of a video that is not live shows its player row's overlay in place of the video. */
    @Test
    fun aPageOfAVideoThatIsNotLiveShowsThePlayerRowsOverlay() {
        startTheSdkOnline()
        koin.get<LunaSdk>().pageNavigationController.openPage(PageLoadRequest(url = "/watch/the-delta"))
        val screen = Robolectric.buildActivity(
            LunaModalPortraitActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity,
        ).setup().get()
        val player = { find(screen.window.decorView) { it is PlayerContainerView } }

        // The overlay is bound to the video (its close button set up) and shown; the video container is hidden.
        awaitPausing { player()?.findViewById<View>(R.id.crossButton)?.hasOnClickListeners() == true }
        assertTrue(player()!!.findViewById<View>(R.id.errorOverlayView)!!.isShown)
        assertFalse(player()!!.findViewById<View>(R.id.videoContainerView)!!.isShown)
    }

    /** The sports branch: the page of a sports video that is not live shows the row's event overlay instead. */
    @Test
    fun aPageOfASportsVideoThatIsNotLiveShowsTheEventOverlay() {
        startTheSdkOnline()
        koin.get<LunaSdk>().pageNavigationController.openPage(PageLoadRequest(url = "/watch/final-match"))
        val screen = Robolectric.buildActivity(
            LunaModalPortraitActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity,
        ).setup().get()
        val overlay = { find(screen.window.decorView) { it.id == R.id.sportsOverlayView } }

        awaitPausing { overlay()?.findViewById<View>(R.id.crossButton)?.hasOnClickListeners() == true }
        assertTrue(overlay()!!.isShown)
        assertFalse(find(screen.window.decorView) { it.id == R.id.videoContainerView }!!.isShown)
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
