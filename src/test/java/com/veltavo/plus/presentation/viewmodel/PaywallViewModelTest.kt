package com.veltavo.plus.presentation.viewmodel

import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.presentation.activities.PaywallActivity
import com.veltavo.plus.presentation.events.BackgroundEvent
import com.veltavo.plus.presentation.models.ManageProfileAction
import com.veltavo.plus.presentation.models.SubscriptionState
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Paywall job: the app's paywall, for a user the store (the billing stand-in) knows no purchase
 * of: with in-app purchase offered and the paywall on, the user is asked to sign up; a signed-in
 * account whose entitlements (the backend's, here with no plan) hold no subscription stays on it.
 */
class PaywallViewModelTest : AppOnBackendTest() {
    /** The account has no plan: its entitlements summary holds no active subscription. */
    override val backendData by lazy {
        File.createTempFile("backend", ".json").apply {
            deleteOnExit()
            writeText(File(BackendStandIn.DEFAULT_DATA).readText().replace("\"hasActiveSubscription\": true", "\"hasActiveSubscription\": false"))
        }
    }

    @Test
    fun anUnpaidUserIsAskedToSignUp() {
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
        openRealm()
        val paywall = koin.get<PaywallViewModel>()
        paywall.onPaywallEvent(SubscriptionState.SubscriptionFree)

        var state: ManageProfileAction = ManageProfileAction.RetryLoad
        awaitMain { state = runBlocking { paywall.getPlanStateFlow().first() }; state != ManageProfileAction.RetryLoad }
        assertEquals(ManageProfileAction.DeleteProfile, state)
    }

    @Test
    fun anUnpaidSignedInAccountStaysOnThePaywall() {
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()
        val screen = Robolectric.buildActivity(PaywallActivity::class.java, PaywallActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        // The screen checks the subscription when it resumes; the check ends with its loading hidden.
        val events = screen.getViewModel<SubscriptionViewModel>().eventsLiveData
        awaitMain { events.value?.peekContent() == BackgroundEvent.Hide }
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)
    }
}
