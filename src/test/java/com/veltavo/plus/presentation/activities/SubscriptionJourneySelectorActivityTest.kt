package com.veltavo.plus.presentation.activities

import android.os.Looper
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.SubscriptionJourney
import com.veltavo.plus.monetization.subscription.domain.usecases.SubscriptionJourneyUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A purchase's selector step opens the subscription journey when the config enables it, else the price plan screen, and closes. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJourneySelectorActivityTest {
    private val configCache = ConfigCache2()

    init {
        startKoin {
            modules(module {
                single<ConfigCache> { configCache }
                factory { SubscriptionJourneyUseCase(get()) }
            })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun routedTo(): Pair<String?, Boolean> {
        val selector = Robolectric.buildActivity(SubscriptionJourneySelectorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(selector).nextStartedActivity?.component?.className to selector.isFinishing
    }

    @Test
    fun `the selector opens the journey when the config enables it, else the price plans`() {
        assertEquals(PricePlanActivity::class.java.name to true, routedTo())

        runBlocking { configCache.saveConfig(Config(features = FeaturesConfig(subscriptionJourney = SubscriptionJourney("sj", true)))) }
        val (target, finished) = routedTo()
        assertEquals(SubscriptionJourneyActivity::class.java.name, target)
        assertTrue(finished)
    }
}
