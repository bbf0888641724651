package com.veltavo.plus.feedback

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.legacy.consent.castconfig.plugin.ConfigPublisher
import com.veltavo.plus.legacy.consent.castconfig.plugin.model.UserConsentModel
import com.veltavo.plus.legacy.consent.castconfig.plugin.model.UserStateModel
import com.veltavo.plus.common.config.domain.LoadConfigUseCase
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.feedback.usecases.ConsentCheckUseCase
import com.veltavo.stubs.backend.BackendStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/**
 * Consent job: the feedback module (in-app feedback) runs only with the consent module on in the
 * config and the user's measurement consent given in it (the consent SDK stand-in), for a profile
 * that is not age restricted, resolved through the app's start; the same consent reaches
 * the player's plugins.
 */
class FeedbackConsentTest : AppOnBackendTest() {
    /** The backend's config turns the consent module on. */
    override val backendData by lazy {
        File.createTempFile("backend", ".json").apply {
            deleteOnExit()
            writeText(File(BackendStandIn.DEFAULT_DATA).readText().replace("\"features\": {", "\"features\": {\"oneTrustFeature\": {\"enabled\": true}, "))
        }
    }

    @Before
    fun openTheRealm() = openRealm()

    private fun feedbackEnabled() = runBlocking { koin.get<ConsentCheckUseCase>().isFeedbackEnabled() }

    @Test
    fun feedbackNeedsTheConsentModuleAndTheUsersConsent() {
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        koin.get<OTPublishersHeadlessSDK>().updatePurposeConsent("C0002", true)
        // The consent module is off until the config is loaded, as the splash loads it.
        assertFalse(feedbackEnabled())

        runBlocking { koin.get<LoadConfigUseCase>().loadConfig().getOrThrow() }
        assertTrue(feedbackEnabled())

        koin.get<OTPublishersHeadlessSDK>().updatePurposeConsent("C0002", false)
        assertFalse(feedbackEnabled())
    }

    /** The player's consent publisher hands the user's consent and state to the SDK's player plugins (a cast session's metadata). */
    @Test
    fun thePlayersPluginsGetTheUsersConsent() {
        koin.get<OTPublishersHeadlessSDK>().updatePurposeConsent("C0002", true)
        runBlocking { koin.get<ConfigPublisher>().publishAll() }

        val metadata = koin.get<LunaSdk>().videoPlugins.appMetadata().data
        val consent = metadata["userConsent"] as UserConsentModel
        assertTrue(consent.isMeasurementAndPerformanceAllowed)
        assertFalse(consent.isAdvertisingAllowed)
        // Signed out: neither the profile nor the entitlement can be asked, so the restrictive answers.
        assertEquals(UserStateModel(isAgeRestricted = true, isAnonymous = true), metadata["user"])
    }
}
