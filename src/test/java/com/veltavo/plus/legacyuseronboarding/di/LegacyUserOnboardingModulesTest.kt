package com.veltavo.plus.legacyuseronboarding.di

import android.os.Looper
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchasesUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.LegacyUserOnboarding
import com.veltavo.plus.config.domain.models.LegacyUserOnboardingPayload
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingController
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.OnboardingModel
import kotlinx.coroutines.flow.first
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * What the splash resolves from the legacy modules of the app's list, with the store answered by
 * the billing stand-in (an account that has paid for nothing).
 */
class LegacyUserOnboardingModulesTest : AppOnBackendTest() {
    @Before
    fun openTheStore() {
        // The app's store client was made at its start: the billing module is made again over the stand-in.
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
    }

    @Test
    fun splashPurchaseStreamSeesARestoreThatFindsNothing() {
        val events = mutableListOf<PurchaseEvent>()
        val useCase = koin.get<ObservePurchasesUseCase>()
        // Collecting on Unconfined appends each event at once on the emitting thread, so events is
        // already filled when the looper has idled.
        CoroutineScope(Dispatchers.Unconfined).launch { useCase().collect { events += it } }

        koin.get<PurchaseFeature>().restorePurchases()
        // Runs the tasks the restore posted to the main looper, so the whole event sequence is
        // emitted before the list is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Only the first, second and last events are checked, so any events between Started and
        // the failure are accepted.
        assertEquals(PurchaseEvent.Idle, events.first())
        assertEquals(PurchaseEvent.Started, events[1])
        assertTrue((events.last() as PurchaseEvent.Failed).error is BillingErrors.RestoreError)
        // And no bundle offer opens a subscription either.
        assertFalse(runBlocking { koin.get<IsAmazonDpBundleOfferRedeemableUseCase>()() })
    }

    @Test
    fun splashShowsTheOnboardingOnceWhenTheConfigAsksForItForThisVersion() = runBlocking {
        val payload = LegacyUserOnboardingPayload("Welcome back", "Your account moved", "https://example.com/moved", "More", "Later")
        // Each call overwrites the cached config with one whose only feature is the onboarding
        // entry: enabled, the given minimum version, and the shared payload.
        suspend fun configure(minimumVersion: String) = koin.get<ConfigCache2>().saveConfig(
            Config(features = FeaturesConfig(legacyUserOnboarding = LegacyUserOnboarding(true, minimumVersion, payload)))
        )
        fun controller() = koin.get<OnboardingController>()

        configure("18.0") // the app is 17.6.4
        // A minimum of 18.0 is above the app's 17.6.4, so nothing is offered. The 17.0 below is at
        // or under 17.6.4 and turns the onboarding on.
        assertFalse(controller().shouldShowOnboarding())

        configure("17.0")
        val onboarding = controller()
        var splashContinued = false
        // Passing this runBlocking scope keeps the controller's launched work inside the test's
        // own event loop, where the yield below can let it run.
        onboarding.showWithCallback({ splashContinued = true }, this)
        assertTrue(onboarding.shouldShowOnboarding())
        assertEquals("Welcome back", (onboarding.uiState.first() as OnboardingModel.Dialog).title)

        onboarding.onNextClicked()
        assertEquals(OnboardingModel.OpenUrl("https://example.com/moved"), onboarding.uiState.first())
        onboarding.onBackClicked()
        // Lets work queued on the runBlocking scope run before splashContinued is read.
        yield()

        assertTrue(splashContinued)
        // The config still allows this version, yet a fresh check after the full dialog, URL and
        // back sequence returns false, so the onboarding shows only once.
        assertFalse(controller().shouldShowOnboarding())
    }
}
