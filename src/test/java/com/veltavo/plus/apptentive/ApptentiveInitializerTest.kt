/*
 * Checks that ApptentiveInitializer registers the Apptentive SDK with the Application only after a
 * config saved into ConfigCache2 has the feature both enabled and set to a version no later than
 * the app version that FeatureFlagsUseCase is given. After each save the main looper is idled, so
 * any work the saved config triggers on the main thread runs before the check.
 */
package com.veltavo.plus.apptentive

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.apptentive.Apptentive
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.ApptentiveFeature
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feedback SDK starts only once a loaded config switches it on for this app version. */
@RunWith(RobolectricTestRunner::class)
class ApptentiveInitializerTest {
    @Test
    fun registersWhenTheLoadedConfigEnablesTheFeature() {
        val app: Application = RuntimeEnvironment.getApplication()
        val cache = ConfigCache2()
        // The app version is "17.6.4": the saves below try 17.0 while disabled, then 18.0 (later
        // than the app), then 17.6, which is the only one allowed.
        ApptentiveInitializer(cache, FeatureFlagsUseCase(cache, "17.6.4"), ApptentiveWrapper()).subscribeToConfig(app)

        fun save(feature: ApptentiveFeature?) {
            runBlocking { cache.saveConfig(Config(features = FeaturesConfig(apptentiveFeature = feature))) }
            // Runs the tasks queued on the main looper, so registration has happened by the time
            // the next assertion reads it.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // With no config saved yet, nothing may be registered.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(Apptentive.registeredWith)
        // Disabled blocks registration even though 17.0 is not later than 17.6.4.
        save(ApptentiveFeature(value = "17.0", enabled = false))
        assertNull(Apptentive.registeredWith)
        // Switched on, but only from a later app version than this one.
        save(ApptentiveFeature(value = "18.0", enabled = true))
        assertNull(Apptentive.registeredWith)
        save(ApptentiveFeature(value = "17.6", enabled = true))
        // assertSame requires the very Application instance passed to subscribeToConfig.
        assertSame(app, Apptentive.registeredWith)
    }
}
