package com.veltavo.plus.subscription.journey.controllers

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Subscription purchase and restore through the app's billing module, with the store answered
 * by the billing stand-in (an account that has paid for nothing).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseControllerTest {
    @Before
    fun startApp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                googleBillingModule(),
                module {
                    single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } }
                    single { PurchaseController(get()) }
                },
            )
        }
    }

    @After
    fun stopApp() = stopKoin()

    private val feature get() = get<PurchaseFeature>(PurchaseFeature::class.java)
    private val controller get() = get<PurchaseController>(PurchaseController::class.java)

    @Test
    fun purchaseAttemptIsAnsweredUnpaid() {
        val events = feature.observePurchaseState().test()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        controller.startPurchase(activity, "premium_monthly", "plan-1")

        val seen = events.values()
        assertEquals(PurchaseEvent.Started, seen[1])
        val last = seen.last()
        assertTrue(last is PurchaseEvent.Failed)
        val error = (last as PurchaseEvent.Failed).error
        assertTrue(error is BillingErrors.PurchaseError)
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, (error as BillingErrors.PurchaseError).responseCode)
        assertTrue(seen.none { it is PurchaseEvent.ReceiptReceived })
    }

    @Test
    fun restoreFindsNothing() {
        val events = feature.observePurchaseState().test()

        controller.restorePurchases()

        val last = events.values().last()
        assertTrue(last is PurchaseEvent.Failed && last.error is BillingErrors.RestoreError)
        get<IapBillingClientProvider>(IapBillingClientProvider::class.java).getRestoreInfo().test()
            .assertError { it is BillingErrors.RestoreError }
    }
}
