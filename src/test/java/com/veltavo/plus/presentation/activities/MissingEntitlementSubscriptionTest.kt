package com.veltavo.plus.presentation.activities

import android.os.Looper
import com.veltavo.gi.GiRegistry
import com.veltavo.gi.SignOutHandler
import com.veltavo.gi.config.GiConfiguration
import com.veltavo.gi.module.GiEventBusModule
import com.veltavo.gi.module.GiEventEmitterModule
import com.veltavo.gi.presentation.ResultLauncherFactory
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.iap.domain.usecases.GetPurchasesUseCase
import com.veltavo.plus.config.domain.models.AccountConfig
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.plus.presentation.viewmodel.SubscriptionPurchaseViewModel
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Subscription job: the missing entitlement screen gets its subscription state view model through
 * the start's module lists and loads the subscriber's plan from the backend (stand-in); the view
 * model sends a plan paid on the web to the account page the config names, and acts on a plan
 * paid through this build's store (Google Play) by its store state.
 */
@RunWith(RobolectricTestRunner::class)
class MissingEntitlementSubscriptionTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
    private val store = module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }
    private val koin: Koin = startLunaOnBackend(backend, *(AppModules.getModules() + koinModules + modules + store).toTypedArray())

    @Before
    fun signIn() {
        // The GI registry as the start leaves it (its React Native host does not run on the JVM):
        // the screen's paywall view model registers the GI purchase launcher.
        GiRegistry.apply {
            configuration = GiConfiguration(GiEventEmitterModule)
            coreGi = SignOutHandler(GiEventEmitterModule)
            ui = ResultLauncherFactory()
            eventBus = GiEventBusModule.eventBus
            initialized = true
        }
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
    }

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    /** The state the view model posts after [action] (the first one it posts, with no action). */
    private fun SubscriptionPurchaseViewModel.stateAfter(action: (() -> Unit)? = null): SubscriptionState? {
        val before = subscriptionStateEvents.value.takeIf { action != null }
        action?.invoke()
        repeat(100) {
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
