package com.veltavo.plus.presentation.activities

import android.view.View
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric

/**
 * Subscription job: the manage account screen, its view models from the app's start, for a
 * signed-in user with profiles asks the store (the billing stand-in, unpaid) which partner his
 * subscription was bought through; with none, it offers to subscribe.
 */
class ManageAccountActivityTest : AppOnBackendTest() {
    @Test
    fun withNoStorePurchaseTheScreenOffersToSubscribe() {
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
        openRealm()
        koin.get<LoginFeature>().loginWithArkose("site-key", "arkose-token", "viewer@example.com", "secret-pass").blockingAwait()

        val controller = Robolectric.buildActivity(ManageAccountActivity::class.java).setup()
        val screen = controller.get()
        val changePlan = screen.findViewById<TextView>(R.id.changePlanButton)!!
        // The user's name and the store's answer go through one state flow, so whichever comes
        // last is shown (a slow collector sees only the last); the screen asks the store again on
        // each resume.
        awaitMain {
            val offered = changePlan.visibility == View.VISIBLE
            if (!offered) controller.pause().resume()
            offered
        }
        assertEquals(screen.getString(R.string.btn_label_subscribe_action), changePlan.text.toString())
    }
}
