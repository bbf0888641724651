package com.veltavo.plus.presentation.fragments

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.LunaSdk
import com.veltavo.luna.utils.ApplicationInitializer
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.di.AppModules
import com.veltavo.plus.di.koinModules
import com.veltavo.plus.di.modules as featureModules
import com.veltavo.plus.presentation.PurchaseProvider
import com.veltavo.plus.presentation.activities.PricePlanActivity
import com.veltavo.plus.presentation.activities.PurchaseConfirmationActivity
import com.veltavo.plus.presentation.activities.PurchaseStateWatcherActivity
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Subscription job: the price plan screen (the purchase selector's route while the subscription
 * journey is off) shows the backend's first two plans through the app's Koin lists and starts the
 * purchase of the one picked (the store is the billing stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class PricePlanScreenTest {
    private lateinit var backend: BackendStandIn
    private lateinit var koin: Koin

    @Before
    fun startApp() {
        backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))
        val store = module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }
        koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.getModules() + koinModules + featureModules + store)
        }.koin
        // As LocalizedApplication joins the SDK's own definitions to the started container.
        ApplicationInitializer(RuntimeEnvironment.getApplication()).initialize()
        koin.get<LunaSdk>().initRealm(
            LunaSdk.InitArgs.Realm(backend.start(), "dplusapac", "artemis-android", "android-client", "dplus_apac", "17.6.4", "dplus")
        ).blockingAwait()
        // As the app's feature setup hands the purchase screens to the purchase feature.
        koin.get<PurchaseFeature>().setConfig(koin.get<PurchaseProvider>().getPurchaseOption())
    }

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun showsTheBackendsPlansAndStartsThePurchaseOfThePickedOne() {
        val activity = Robolectric.buildActivity(PricePlanActivity::class.java).setup().get()
        val first = activity.requireViewById<TextView>(R.id.button_first_price_plan)
        val end = System.currentTimeMillis() + 15_000
        awaitMain(end) { !first.text.isNullOrEmpty() }
        assertEquals("Premium Monthly / month", first.text.toString())
        assertEquals("Premium Yearly / year", activity.requireViewById<TextView>(R.id.button_second_price_plan).text.toString())

        (activity.requireViewById<RadioGroup>(R.id.radioGroup).getChildAt(1) as RadioButton).isChecked = true
        activity.requireViewById<android.view.View>(R.id.buttonContinue).performClick()
        // The purchase opens the state watcher and the confirmation screen the app configured.
        val expected = setOf(PurchaseStateWatcherActivity::class.java.name, PurchaseConfirmationActivity::class.java.name)
        val started = mutableSetOf<String>()
        awaitMain(end) {
            while (true) started += shadowOf(activity).nextStartedActivity?.component?.className ?: break
            started.containsAll(expected)
        }
        assertEquals(expected, started)
    }

    private fun awaitMain(end: Long, condition: () -> Boolean) {
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
