package com.veltavo.plus.ui.components.views.player

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.videoplayer.common.core.PlayerState
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Play job: a page's player row hands its live video through the app's view models to the player, which loads it. */
@RunWith(RobolectricTestRunner::class)
class PlayerItemViewPlaybackTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        startLunaOnBackend(backend, *(AppModules.getModules() + koinModules + modules).toTypedArray())
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aLiveVideoOfThePlayerRowIsLoadedIntoThePlayer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val arguments = componentArguments(activity)
        activity.setContentView(arguments.parent)
        val row = PlayerItemView(activity, arguments = arguments)
        val container = row.binding.playerContainerView
        val video = Video(id = "video-epg-1", name = "Morning on the River", isLive = true)
        row.bind(CollectionItem(id = "item-1", type = ComponentType.StandaloneKind, video = video))
        val videoContainer = container.findViewById<VideoContainerView>(R.id.videoContainerView)!!
        val states = videoContainer.getPlayerStateObservable().test()

        (arguments.parent as FrameLayout).addView(row)
        // The view model registers on the io dispatcher, then plays on the main thread.
        val deadline = System.currentTimeMillis() + 5_000
        while (states.values().none { it is PlayerState.Loading } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // Before playing, the view model registered the ad tech publishers and the consent with the SDK's video plugins.
        val metadata = GlobalContext.get().get<LunaSdk>().videoPlugins.appMetadata().data
        assertTrue(metadata.keys.toString(), metadata.keys.containsAll(listOf("adTechUser", "userConsent")))
        val loading = states.values().filterIsInstance<PlayerState.Loading>().single()
        assertEquals("video-epg-1", loading.mediaItem?.id)
        assertEquals("Morning on the River", loading.mediaItem?.title)
        assertEquals(true, videoContainer.isInitialized())
    }
}
