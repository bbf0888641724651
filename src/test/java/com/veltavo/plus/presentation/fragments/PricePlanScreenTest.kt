package com.veltavo.plus.presentation.fragments

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.di.drawnContrast
import com.veltavo.plus.presentation.activities.PricePlanActivity
import com.veltavo.plus.presentation.activities.PurchaseConfirmationActivity
import com.veltavo.plus.presentation.activities.PurchaseStateWatcherActivity
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Subscription job: the price plan screen (the purchase selector's route while the subscription
 * journey is off) shows the backend's first two plans and starts the purchase of the one picked
 * (the store is the billing stand-in).
 */
class PricePlanScreenTest : AppOnBackendTest() {
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheBackendsPlansAndStartsThePurchaseOfThePickedOne() {
        // The app's store client was made at its start: the billing module is made again over the
        // stand-in, before the realm step sets its purchase feature up.
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
        openRealm()
        val activity = Robolectric.buildActivity(PricePlanActivity::class.java).setup().get()
        val first = activity.requireViewById<TextView>(R.id.button_first_price_plan)
        awaitMain { !first.text.isNullOrEmpty() }
        assertEquals("Premium Monthly: $4.99 / month", first.text.toString())
        assertEquals("Premium Yearly: $49.99 / year", activity.requireViewById<TextView>(R.id.button_second_price_plan).text.toString())
        // A plan's title reads on its button.
        assertTrue(first.drawnContrast() > 4.5)

        (activity.requireViewById<RadioGroup>(R.id.radioGroup).getChildAt(1) as RadioButton).isChecked = true
        activity.requireViewById<android.view.View>(R.id.buttonContinue).performClick()
        // The purchase opens the state watcher and the confirmation screen the app configured.
        val expected = setOf(PurchaseStateWatcherActivity::class.java.name, PurchaseConfirmationActivity::class.java.name)
        val started = mutableSetOf<String>()
        awaitMain {
            while (true) started += shadowOf(activity).nextStartedActivity?.component?.className ?: break
            started.containsAll(expected)
        }
        assertEquals(expected, started)
    }
}
