package com.veltavo.plus.presentation.activities

import android.app.Activity
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Subscription job, with the store answered by the billing stand-in (an account that has paid for
 * nothing): a plan picked for purchase opens the purchase state watcher and the confirmation screen
 * the app configured, which buys it from the store, is answered unpaid and closes; a restore finds
 * nothing to restore.
 */
class PurchaseConfirmationActivityTest : AppOnBackendTest() {
    private val feature get() = koin.get<PurchaseFeature>()

    @Before
    fun openTheStore() {
        // The app's store client was made at its start: the billing module is made again over the
        // stand-in, before the realm step sets its purchase feature up.
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
        openRealm()
    }

    @Test
    fun aPickedPlanIsBoughtOnTheConfirmationScreenAndAnsweredUnpaid() {
        val events = feature.observePurchaseState().test()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()

        feature.purchaseProduct(launcher, "premium_monthly")

        val shadow = shadowOf(launcher)
        val started = listOf(shadow.nextStartedActivity, shadow.nextStartedActivity)
        assertEquals(
            setOf(PurchaseStateWatcherActivity::class.java.name, PurchaseConfirmationActivity::class.java.name),
            started.map { it.component?.className }.toSet(),
        )
        val confirmation = started.first { it.component?.className == PurchaseConfirmationActivity::class.java.name }
        val screen = Robolectric.buildActivity(PurchaseConfirmationActivity::class.java, confirmation).setup().get()

        // The store client may answer after the screen is set up.
        awaitMain { events.values().lastOrNull() is PurchaseEvent.Failed && screen.isFinishing }
        val last = events.values().last()
        assertTrue(last is PurchaseEvent.Failed)
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, ((last as PurchaseEvent.Failed).error as BillingErrors.PurchaseError).responseCode)
        assertTrue(events.values().none { it is PurchaseEvent.ReceiptReceived })
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aRestoreFindsNothing() {
        val events = feature.observePurchaseState().test()

        feature.restorePurchases()

        awaitMain { events.values().lastOrNull() is PurchaseEvent.Failed }
        val last = events.values().last()
        assertTrue(last is PurchaseEvent.Failed && last.error is BillingErrors.RestoreError)
        koin.get<IapBillingClientProvider>().getRestoreInfo().test().assertError { it is BillingErrors.RestoreError }
    }
}
