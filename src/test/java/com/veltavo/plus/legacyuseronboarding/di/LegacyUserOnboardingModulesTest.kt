package com.veltavo.plus.legacyuseronboarding.di

import android.os.Looper
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.amazondpbundleoffer.domain.usecases.IsAmazonDpBundleOfferRedeemableUseCase
import com.veltavo.plus.common.iap.domain.usecases.ObservePurchasesUseCase
import com.veltavo.plus.legacyuseronboarding.data.datasources.LegacyUserOnboardingPersistence
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
            modules(module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } })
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
}
