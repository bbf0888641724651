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
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingPersistence
import com.veltavo.plus.legacyuseronboarding.main.presentation.OnboardingController
import com.veltavo.plus.legacyuseronboarding.main.presentation.models.OnboardingModel
import kotlinx.coroutines.flow.first
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What the splash resolves from the legacy modules of the app's list, with the store answered by
 * the billing stand-in (an account that has paid for nothing).
 */
@RunWith(RobolectricTestRunner::class)
class LegacyUserOnboardingModulesTest {
    @Before
    fun startApp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(googleBillingModule())
            modules(legacyUserOnboardingModules)
            modules(
                module {
                    single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } }
                    single { ConfigCache2() }
                    single<LocalConfigDataSource> { DplusApacConfigProvider() }
                },
            )
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun splashPurchaseStreamSeesARestoreThatFindsNothing() {
        val events = mutableListOf<PurchaseEvent>()
        val useCase = get<ObservePurchasesUseCase>(ObservePurchasesUseCase::class.java)
        CoroutineScope(Dispatchers.Unconfined).launch { useCase().collect { events += it } }

        get<PurchaseFeature>(PurchaseFeature::class.java).restorePurchases()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PurchaseEvent.Idle, events.first())
        assertEquals(PurchaseEvent.Started, events[1])
        assertTrue((events.last() as PurchaseEvent.Failed).error is BillingErrors.RestoreError)
        // And no bundle offer opens a subscription either.
        assertFalse(runBlocking { get<IsAmazonDpBundleOfferRedeemableUseCase>(IsAmazonDpBundleOfferRedeemableUseCase::class.java)() })
    }

    @Test
    fun onboardingIsShownOnceAcrossInstances() = runBlocking {
        val first = get<LegacyUserOnboardingPersistence>(LegacyUserOnboardingPersistence::class.java)
        assertFalse(first.isLegacyUserOnboardingShown())

        first.markLegacyUserOnboardingShown()

        assertTrue(get<LegacyUserOnboardingPersistence>(LegacyUserOnboardingPersistence::class.java).isLegacyUserOnboardingShown())
    }

    @Test
    fun splashShowsTheOnboardingOnceWhenTheConfigAsksForItForThisVersion() = runBlocking {
        val payload = LegacyUserOnboardingPayload("Welcome back", "Your account moved", "https://example.com/moved", "More", "Later")
        suspend fun configure(minimumVersion: String) = get<ConfigCache2>(ConfigCache2::class.java).saveConfig(
            Config(features = FeaturesConfig(legacyUserOnboarding = LegacyUserOnboarding(true, minimumVersion, payload)))
        )
        fun controller() = get<OnboardingController>(OnboardingController::class.java)

        configure("18.0") // the app is 17.6.4
        assertFalse(controller().shouldShowOnboarding())

        configure("17.0")
        val onboarding = controller()
        var splashContinued = false
        onboarding.showWithCallback({ splashContinued = true }, this)
        assertTrue(onboarding.shouldShowOnboarding())
        assertEquals("Welcome back", (onboarding.uiState.first() as OnboardingModel.Dialog).title)

        onboarding.onNextClicked()
        assertEquals(OnboardingModel.OpenUrl("https://example.com/moved"), onboarding.uiState.first())
        onboarding.onBackClicked()
        yield()

        assertTrue(splashContinued)
        assertFalse(controller().shouldShowOnboarding())
    }
}
