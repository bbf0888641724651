package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.coroutines.providers.dispatchersOn
import com.veltavo.plus.presentation.viewmodel.PurchaseViewModel
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Subscription job: a plan picked for purchase opens the purchase state watcher and the purchase
 * confirmation screen the app configured; the confirmation screen buys it from the store (the
 * billing stand-in, which answers unpaid) and closes.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseConfirmationActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startApp() {
        startKoin {
            androidContext(app)
            modules(
                googleBillingModule(),
                module {
                    single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } }
                    single<DispatcherProvider> {
                        dispatchersOn(Dispatchers.Unconfined)
                    }
                    viewModel { PurchaseViewModel(get(), get()) }
                },
            )
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun pickedPlanIsBoughtOnTheConfirmationScreenAndAnsweredUnpaid() {
        val feature = get<PurchaseFeature>(PurchaseFeature::class.java)
        feature.setConfig(
            PurchaseFeature.PurchaseOption(
                get<IapBillingClientProvider>(IapBillingClientProvider::class.java).billingClient,
                Intent(app, PurchaseStateWatcherActivity::class.java),
                Intent().setClassName(app, "com.veltavo.plus.presentation.activities.SubscriptionJourneySelectorActivity"),
                Intent(app, PurchaseConfirmationActivity::class.java),
                object : PurchaseFeature.MissingEntitlementCallback {
                    override fun navigateToMissingEntitlement(context: Context) = Unit
                },
            ),
        )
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

        val last = events.values().last()
        assertTrue(last is PurchaseEvent.Failed)
        val error = (last as PurchaseEvent.Failed).error as BillingErrors.PurchaseError
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, error.responseCode)
        assertTrue(screen.isFinishing)
    }
}
