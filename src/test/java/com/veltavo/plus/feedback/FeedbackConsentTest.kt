package com.veltavo.plus.feedback

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.config.domain.models.OneTrustFeature
import com.veltavo.plus.di.modules
import com.veltavo.plus.feedback.usecases.ConsentCheckUseCase
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Consent job: the feedback module (in-app feedback) runs only with the consent module on in the
 * config and the user's measurement consent given in it (the consent SDK stand-in), for a profile
 * that is not age restricted, resolved through the app's feature modules.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackConsentTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
    private val store = module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }
    private val koin: Koin = startLunaOnBackend(backend, *(modules + store).toTypedArray())

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    private fun feedbackEnabled() = runBlocking { koin.get<ConsentCheckUseCase>().isFeedbackEnabled() }

    @Test
    fun feedbackNeedsTheConsentModuleAndTheUsersConsent() {
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        koin.get<OTPublishersHeadlessSDK>().updatePurposeConsent("C0002", true)
        assertFalse(feedbackEnabled())

        runBlocking {
            koin.get<ConfigCache2>().saveConfig(
                Config(features = FeaturesConfig(oneTrustFeature = OneTrustFeature(null, true, OneTrustData()))),
            )
        }
        assertTrue(feedbackEnabled())

        koin.get<OTPublishersHeadlessSDK>().updatePurposeConsent("C0002", false)
        assertFalse(feedbackEnabled())
    }
}
