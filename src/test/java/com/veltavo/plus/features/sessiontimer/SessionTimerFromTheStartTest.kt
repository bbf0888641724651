package com.veltavo.plus.features.sessiontimer

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import android.view.ViewGroup
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.Profile
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.SessionTimerData
import com.veltavo.plus.config.domain.models.SessionTimerFeature
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.features.sessiontimer.overlays.ui.activity.SessionTimerPromptActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Session timer job: with the config's session timer on for this app (one-second timeouts) and an
 * active profile stored, the main screen's countdown ends in the "are you still watching" prompt.
 */
class SessionTimerFromTheStartTest : AppOnBackendTest() {
    private val profiles get() = koin.get<ProfileApi>()

    @Test
    fun theCountdownEndsInTheAreYouStillWatchingPrompt() {
        runBlocking { profiles.saveProfiles(listOf(Profile("guest", "p1", isActive = true))) }
        val main = launchToMainScreen()
        val key = koin.get<LocalConfigDataSource>().getLocalConfig().getKey()
        val timer = SessionTimerFeature("sessionTimer", true, SessionTimerData(1, 1, 1, listOf(key)))
        runBlocking {
            val cache = koin.get<ConfigCache2>()
            val config = cache.getConfig() ?: Config()
            cache.saveConfig(config.copy(features = (config.features ?: FeaturesConfig()).copy(sessionTimerFeature = timer)))
            // The stored profiles change: the session's mode is resolved again, with the config.
            profiles.saveProfiles(listOf(Profile("guest", "p1", isActive = true)))
        }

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
