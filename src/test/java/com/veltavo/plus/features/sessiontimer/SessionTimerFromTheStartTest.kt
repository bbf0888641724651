package com.veltavo.plus.features.sessiontimer

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.config.domain.models.SessionTimerData
import com.veltavo.plus.config.domain.models.SessionTimerFeature
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.luna.mobile.presentation.LunaMainActivity
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.VideoContainerView
import com.veltavo.plus.di.AppOnServedStreamsTest
import com.veltavo.plus.di.awaitPlayer
import com.veltavo.plus.features.sessiontimer.overlays.ui.activity.SessionTimerPromptActivity
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import com.veltavo.videoplayer.common.core.PlayerState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Session timer job: with the config's session timer on for this app and an active profile stored, the main
 * screen's countdown ends in the "are you still watching" prompt; in a video's player it pauses and hides the
 * video, and "keep watching" brings it back (its videos play ten seconds, video-1 on its watch page's player row).
 */
class SessionTimerFromTheStartTest : AppOnServedStreamsTest(10) {
    override val backendData by lazy { super.backendData.apply { writeText(readText().replaceFirst("\"videoType\": \"EPISODE\"", "\"videoType\": \"LIVE\"")) } }
    private val profiles get() = koin.get<ProfileApi>()

    @Test
    fun theCountdownEndsInTheAreYouStillWatchingPrompt() {
        val main = startWithTheTimerOn(idle = 1, warning = 1)
        var prompt: Intent? = null
        runMainUntil {
            while (prompt == null) {
                val next = shadowOf(main).nextStartedActivity ?: break
                if (next.component?.className == SessionTimerPromptActivity::class.java.name) prompt = next
            }
            prompt != null
        }
        assertTrue(prompt!!.getBooleanExtra("SessionTimerPromptActivity.IS_SESSION_TIMER_PROMPT", false))
        val shown = Robolectric.buildActivity(SessionTimerPromptActivity::class.java, prompt).setup().get()
        assertTrue(shown.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ComposeView)
    }

    /** The prompt over a playing video: "keep watching" shows the video playing on, and no who's-watching follows. */
    @Test
    fun keepWatchingBringsTheVideoBackPlayingOn() {
        startWithTheTimerOn(idle = 5, warning = 2)
        val screen = openModalPage("/watch/the-delta").get()
        val player = { screen.findViewById<VideoContainerView>(R.id.videoContainerView) }
        awaitPlayer { player()?.playerState == PlayerState.Ready }
        player()!!.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_play_pause)!!.performClick()
        // The session countdown ends in the prompt over the paused video, and the warning countdown runs.
        val prompt = screen.requireViewById<View>(R.id.areYouStillWatching)
        runMainUntil { prompt.isShown && koin.get<SessionTimerViewModel>().isInWarningState() }
        val paused = player()!!.getPlaybackPosition(false).positionMs

        prompt.requireViewById<View>(R.id.sessionTimerExtendButton).performClick()
        // Past the end the warning countdown had.
        val answered = SystemClock.uptimeMillis()
        awaitPlayer { SystemClock.uptimeMillis() > answered + 2_500 }
        assertTrue(player()!!.isShown && !prompt.isShown)
        assertEquals(PlayerState.Playing, player()!!.playerState)
        assertTrue(player()!!.getPlaybackPosition(false).positionMs > paused + 2_000)
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.none { it.getBooleanExtra("IS_WHO_IS_WATCHING", false) })
    }

    /** The app started to its main screen with an active profile stored and the config's timer on ([idle] and [warning] seconds). */
    private fun startWithTheTimerOn(idle: Long, warning: Long): LunaMainActivity {
        runBlocking { profiles.saveProfiles(listOf(Profile("guest", "p1", isActive = true))) }
        val main = launchToMainScreen()
        val key = koin.get<LocalConfigDataSource>().getLocalConfig().getKey()
        val timer = SessionTimerFeature("sessionTimer", true, SessionTimerData(idle, warning, 1, listOf(key)))
        features { copy(sessionTimerFeature = timer) }
        runBlocking {
            // The stored profiles change: the session's mode is resolved again, with the config.
            profiles.saveProfiles(listOf(Profile("guest", "p1", isActive = true)))
        }
        return main
    }

    /** Runs the main looper, its clock going on, until [condition] holds (twenty seconds at most). */
    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
        }
    }
}
