package com.veltavo.plus.presentation.viewmodel

import android.os.Looper
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.di.lunaModules
import com.veltavo.plus.common.auth.domain.GetUserLoginStateUseCase
import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.common.config.domain.usecases.IsPaywallDisabledUseCase
import com.veltavo.plus.common.iap.data.di.iapModules
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.gi.common.GoogleEventSink
import com.veltavo.plus.gi.di.giModule
import com.veltavo.plus.infrastructure.providers.DplusApacConfigProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.legacyuseronboarding.di.legacyUserOnboardingModules
import com.veltavo.plus.presentation.di.purchaseViewModelModules
import com.veltavo.plus.presentation.models.ManageProfileAction
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The paywall as the app registers it, for a user the store (the billing stand-in) knows no
 * purchase of: with in-app purchase offered and the paywall on, the user is asked to sign up.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallViewModelTest {
    @Before
    fun startApp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(lunaModules + googleBillingModule() + giModule + legacyUserOnboardingModules + iapModules)
            modules(purchaseViewModelModules)
            modules(
                module {
                    single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } }
                    single { ConfigCache2() } bind ConfigCache::class
                    single<LocalConfigDataSource> { DplusApacConfigProvider() }
                    factory { IsPaywallDisabledUseCase(get()) }
                    factory { GetUserLoginStateUseCase(get()) }
                    single<DispatcherProvider> {
                        object : DispatcherProvider {
                            override val default = Dispatchers.Default
                            override val io = Dispatchers.IO
                            override val main = Dispatchers.Main
                            override val unconfined = Dispatchers.Unconfined
                        }
                    }
                    single<GoogleEventSink> {
                        object : GoogleEventSink {
                            override fun onPending(json: JSONObject) = Unit
                            override fun trackAccountJson(json: JSONObject) = Unit
                            override fun trackAuthenticationJson(json: JSONObject) = Unit
                            override fun trackBrowseJson(json: JSONObject) = Unit
                            override fun trackPurchaseJson(json: JSONObject) = Unit
                        }
                    }
                },
            )
        }
    }

    @After
    fun stopApp() = stopKoin()

    @Test
    fun anUnpaidUserIsAskedToSignUp() {
        val paywall = get<PaywallViewModel>(PaywallViewModel::class.java)
        paywall.onPaywallEvent(SubscriptionState.SubscriptionFree)

        var state: ManageProfileAction = ManageProfileAction.RetryLoad
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = runBlocking { paywall.getPlanStateFlow().first() }
            if (state != ManageProfileAction.RetryLoad) break
            Thread.sleep(50)
        }
        assertEquals(ManageProfileAction.DeleteProfile, state)
    }
}
