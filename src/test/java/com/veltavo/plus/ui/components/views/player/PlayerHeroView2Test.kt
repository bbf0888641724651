package com.veltavo.plus.ui.components.views.player

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.iap.domain.usecases.GetIapEnabledUseCase
import com.veltavo.plus.domain.usecases.ContentByIdUseCase
import com.veltavo.plus.gi.common.enums.GiStatus
import com.veltavo.plus.gi.common.usecases.ObserveGlobalIdentityInAppPurchaseUseCase
import com.veltavo.plus.gi.repositories.GiRepository
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.presentation.viewmodel.model.ControlsState
import com.veltavo.plus.presentation.viewmodel.player.ControlsViewModel
import com.veltavo.plus.presentation.viewmodel.player.ControlsViewModelImpl
import com.veltavo.plus.presentation.viewmodel.player.PlaybackHeroViewModel
import com.veltavo.plus.presentation.viewmodel.player.PlaybackViewModel
import com.veltavo.plus.siteselection.userpermissions.domain.usecases.IsSignUpAllowedUseCase
import com.veltavo.plus.ui.components.factories.componentArguments
import com.veltavo.plus.ui.components.models.PlayerHeroModel
import com.veltavo.stubs.backend.BackendStandIn
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Play job: a page's player hero offers the signed-out user the channel; its button collapses the hero and hands the channel to the player. */
@RunWith(RobolectricTestRunner::class)
class PlayerHeroView2Test {
    /**
     * Created fresh in each setUp and stopped in tearDown.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        // Both view models run their work on the main dispatcher, so draining the main looper runs
        // it to completion.
        val onMain = dispatchersOn(Dispatchers.Main)
        val playerModule = module {
            // Content lookup and the in-app purchase states emit nothing, purchases report
            // disabled and sign-up reports allowed; only the login state comes from the graph.
            viewModel<PlaybackViewModel> {
                PlaybackHeroViewModel(
                    object : ContentByIdUseCase { override fun invoke(p: String): Flow<Channel> = emptyFlow() },
                    GetUserLoginStateUseCase(get()),
                    object : GetIapEnabledUseCase { override suspend fun invoke() = false },
                    object : IsSignUpAllowedUseCase { override suspend fun invoke() = Result.success(true) },
                    ObserveGlobalIdentityInAppPurchaseUseCase(object : GiRepository {
                        override fun getEvents(): Flow<GiStatus> = emptyFlow()
                        override fun getStates(): Flow<GiStatus> = emptyFlow()
                    }),
                    onMain,
                )
            }
            // The real controls implementation, so the test can read the states the hero pushes.
            viewModel<ControlsViewModel> { ControlsViewModelImpl(onMain) }
        }
        val koin = startLunaOnBackend(backend, playerModule)
    }

    @After
    fun tearDown() {
        // Koin is stopped first so the next test's setUp can start a new graph.
        stopKoin()
        backend.stop()
    }

    /** A hero on a page's component parent, as the page lays it out. */
    private fun shownHero(): Pair<ComponentActivity, PlayerHeroView2> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val arguments = componentArguments(activity)
        // The arguments' parent becomes the content view before the hero is added, so the hero is
        // attached to a window.
        activity.setContentView(arguments.parent)
        val hero = PlayerHeroView2(activity, arguments = arguments)
        (arguments.parent as FrameLayout).addView(hero)
        return activity to hero
    }

    @Test
    fun watchCollapsesTheHeroAndHandsTheChannelToThePlayer() {
        val (activity, hero) = shownHero()
        val controls = mutableListOf<ControlsState>()
        // Collects every controls state from the activity's ControlsViewModel; the final assertion
        // holds only if the hero's click reaches this same instance.
        activity.viewModel<ControlsViewModel>().value.controls.onEach { controls += it }.launchIn(MainScope())
        val channel = Channel(id = "c1", name = "Live 1")
        hero.bind(PlayerHeroModel(channel, "Live 1", "", "", "", "", true, true, 200))
        // Runs the bind's posted main-thread work before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        // Signed out, the hero offers the channel itself.
        val binding = hero.binding
        assertEquals(View.VISIBLE, binding.playerCTAButton.visibility)
        assertEquals(activity.getString(R.string.player_hero_cta_watch), binding.playerCTAButton.text.toString())
        assertEquals("Live 1", binding.playerHeroTitle.text.toString())

        binding.playerCTAButton.performClick()
        // Advances the main clock by two seconds, so delayed posts from the click come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // The hero counts as collapsed once its container layout is GONE.
        assertEquals(View.GONE, binding.containerLayout.visibility)
        // Only the last state is checked, so earlier states such as an initial value do not affect
        // the result.
        assertEquals(ControlsState.VideoSet(channel), controls.last())
    }

    @Test
    fun aRebindToAnotherModelHandlesEachEventOnce() {
        val (activity, hero) = shownHero()
        // Counts the back presses that reach the activity's dispatcher; the enabled callback
        // receives each one.
        var backs = 0
        activity.onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { backs++ }
        })
        hero.bind(PlayerHeroModel(Channel(id = "c1", name = "Live 1"), "Live 1", "", "", "", "", true, true, 200))
        // Binding a second model to the same hero is the rebind under test.
        hero.bind(PlayerHeroModel(Channel(id = "c2", name = "Live 2"), "Live 2", "", "", "", "", true, true, 200))
        shadowOf(Looper.getMainLooper()).idle()

        // The hero's back asks the view model for the plans; the view goes back once.
        activity.viewModel<PlaybackViewModel>().value.pause()
        shadowOf(Looper.getMainLooper()).idle()

        // A handler left over from the first bind would make this 2.
        assertEquals("back presses", 1, backs)
    }
}
