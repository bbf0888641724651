package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.models.ManageProfileAction
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Paywall job: the app's paywall, for a user the store (the billing stand-in) knows no purchase
 * of: with in-app purchase offered and the paywall on, the user is asked to sign up.
 */
class PaywallViewModelTest : AppOnBackendTest() {
    @Test
    fun anUnpaidUserIsAskedToSignUp() {
        loadKoinModules(module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } })
        openRealm()
        val paywall = koin.get<PaywallViewModel>()
        paywall.onPaywallEvent(SubscriptionState.SubscriptionFree)

        var state: ManageProfileAction = ManageProfileAction.RetryLoad
        awaitMain { state = runBlocking { paywall.getPlanStateFlow().first() }; state != ManageProfileAction.RetryLoad }
        assertEquals(ManageProfileAction.DeleteProfile, state)
    }
}
