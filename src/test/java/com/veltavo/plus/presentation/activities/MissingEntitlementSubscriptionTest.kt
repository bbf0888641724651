package com.veltavo.plus.presentation.activities

import android.os.Looper
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.config.domain.models.AccountConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Subscription job: the missing entitlement screen gets its subscription state view model from the
 * app's start and loads the subscriber's plan from the backend (stand-in); the view model sends a
 * plan paid on the web to the account page the config names, and acts on a plan paid through this
 * build's store (Google Play) by its store state.
 */
class MissingEntitlementSubscriptionTest : AppOnBackendTest() {
    @Before
    fun signIn() {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
    }

    /** The state the view model posts after [action] (the first one it posts, with no action). */
    private fun SubscriptionPurchaseViewModel.stateAfter(action: (() -> Unit)? = null): SubscriptionState? {
        val before = subscriptionStateEvents.value.takeIf { action != null }
        action?.invoke()
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            subscriptionStateEvents.value?.takeIf { it !== before }?.let { return it.peekContent() }
            Thread.sleep(50)
        }
        return null
    }
    @Test
    fun theScreenLoadsTheSubscribersPlan() {
        val screen = Robolectric.buildActivity(MissingEntitlementActivity::class.java).setup().get()
        // A plan that names no payment provider is posted under its own name.
        assertEquals(SubscriptionState.PaymentProvider("Premium Yearly"), screen.getViewModel<SubscriptionPurchaseViewModel>().stateAfter())
    }

    @Test
    fun aPlanIsRoutedByWhereItWasPaid() {
        runBlocking { koin.get<ConfigCache2>().saveConfig(Config(account = AccountConfig("www.veltavo.test/account", null, null))) }
        val bought = runBlocking { koin.get<GetPurchasesUseCase>().invoke() }.getOrThrow().single()
        val viewModel = koin.get<SubscriptionPurchaseViewModel>()

        val paidOnTheWeb = bought.copy(pricePlan = bought.pricePlan.copy(title = "PayPal"))
        assertEquals(
            SubscriptionState.WebPaymentProvider("https://www.veltavo.test/account"),
            viewModel.stateAfter { viewModel.processPurchase(paidOnTheWeb) },
        )
        val paidInThePlayStore = bought.copy(pricePlan = bought.pricePlan.copy(title = "Google"))
        assertEquals(SubscriptionState.SubscriptionActive(true), viewModel.stateAfter { viewModel.processPurchase(paidInThePlayStore) })
    }
}
