package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.di.lunaLoginModule
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.presentation.dialog.LunaBaseDialogActivity
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.stubs.billing.BillingServiceStandIn
import com.google.android.material.R as MaterialR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Subscription job, with the store answered by the billing stand-in (an account that has paid for
 * nothing): a plan picked for purchase opens the purchase state watcher and the confirmation screen
 * the app configured, which buys it from the store, is answered unpaid and closes, and the watcher
 * shows the failure; a restore finds nothing to restore, which the sign-in screen's restore tells
 * in its no-receipt dialog, its spinner shown only until then.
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
        val watcher = Robolectric.buildActivity(PurchaseStateWatcherActivity::class.java, started.first { it != confirmation }).setup().get()
        val screen = Robolectric.buildActivity(PurchaseConfirmationActivity::class.java, confirmation).setup().get()

        // The store client may answer after the screen is set up.
        awaitMain { events.values().lastOrNull() is PurchaseEvent.Failed && screen.isFinishing }
        val last = events.values().last()
        assertTrue(last is PurchaseEvent.Failed)
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, ((last as PurchaseEvent.Failed).error as BillingErrors.PurchaseError).responseCode)
        assertTrue(events.values().none { it is PurchaseEvent.ReceiptReceived })
        assertTrue(screen.isFinishing)
        // The watcher's view model reads the step as its Error: the failure shows in its snackbar.
        awaitMain { watcher.findViewById<TextView>(MaterialR.id.snackbar_text)?.text == watcher.getString(R.string.subscription_failed) }
    }

    @Test
    fun aRestoreFindsNothing() {
        val events = feature.observePurchaseState().test()

        feature.restorePurchases()

        awaitMain { events.values().lastOrNull() is PurchaseEvent.Failed }
        val last = events.values().last()
        assertTrue(last is PurchaseEvent.Failed && last.error is BillingErrors.RestoreError)

        // The sign-in screen's login feature was made at the app's start too: it is made again over the stand-in.
        unloadKoinModules(lunaLoginModule)
        loadKoinModules(lunaLoginModule)
        val signIn = Robolectric.buildActivity(SignInActivity::class.java).also { it.get().setTheme(MaterialR.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        // The form's spinner shows only while the restore runs: not on opening, then until the answer.
        val spinner = signIn.requireViewById<View>(R.id.loading)
        assertFalse(spinner.isVisible)
        signIn.requireViewById<View>(R.id.signInRestorePurchase).performClick()
        assertTrue(spinner.isVisible)
        var dialog: Intent? = null
        awaitMain { dialog = shadowOf(signIn).nextStartedActivity; dialog != null }
        assertEquals(R.string.restore_purchase_no_receipt_title, dialog!!.getIntExtra(LunaBaseDialogActivity.EXTRA_TITLE, 0))
        assertFalse(spinner.isVisible)
    }
}
