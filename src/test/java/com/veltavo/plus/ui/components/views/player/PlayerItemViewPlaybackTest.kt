package com.veltavo.plus.ui.components.views.player

import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.ComponentType
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.common.profile.domain.models.Profile
import com.veltavo.plus.common.profile.domain.usecases.ProfileListUseCase
import io.reactivex.Single
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.plus.adtech.AdTechManager
import com.veltavo.plus.business.sessiontimer.data.mediators.SessionTimerMediator
import com.veltavo.plus.business.sessiontimer.domain.model.SessionTimerMode
import com.veltavo.plus.legacy.consent.castconfig.plugin.ConfigPublisher
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.videoplayer.common.core.PlayerState
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Play job: a page's player row hands its live video through the app's view models to the player, which loads it. */
@RunWith(RobolectricTestRunner::class)
class PlayerItemViewPlaybackTest {
    private lateinit var backend: BackendStandIn
    private val registrations = mutableListOf<String>()

    /**
     * What the start doesn't bind yet: the registrations the player's view model makes before it plays (DomainModule,
     * CastConfigPlugin), and the session timer's mode and profile list, which read the profile data layer (ProfileApi,
     * luna's profile switch, the feature flags) that other parts are still binding.
     */
    private val unbound = module {
        factory<AdTechManager> { object : AdTechManager { override fun register() { registrations += "ad tech" } } }
        factory<ConfigPublisher> { object : ConfigPublisher { override suspend fun publishAll() { registrations += "consent" } } }
        factory<SessionTimerMediator> { object : SessionTimerMediator { override fun observeSessionState() = flowOf(SessionTimerMode.Disabled) } }
        factory<ProfileListUseCase> { object : ProfileListUseCase { override fun fetchProfiles(forceRefresh: Boolean) = Single.just(emptyList<Profile>()) } }
    }

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        startLunaOnBackend(backend, *(AppModules.getModules() + koinModules + modules + unbound).toTypedArray())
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

        assertEquals(listOf("ad tech", "consent"), registrations)
        val loading = states.values().filterIsInstance<PlayerState.Loading>().single()
        assertEquals("video-epg-1", loading.mediaItem?.id)
        assertEquals("Morning on the River", loading.mediaItem?.title)
        assertEquals(true, videoContainer.isInitialized())
    }
}
