package com.veltavo.plus.subscription.journey

import android.os.Looper
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.startLunaOnBackend
import com.veltavo.plus.common.iap.data.di.iapModules
import com.veltavo.plus.di.appModules
import com.veltavo.plus.presentation.activities.SubscriptionJourneyActivity
import com.veltavo.plus.presentation.di.purchaseViewModelModules
import com.veltavo.plus.subscription.journey.ui.states.JourneyState
import com.veltavo.stubs.backend.BackendStandIn
import com.veltavo.stubs.billing.BillingServiceStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Subscription job: the journey screen the purchase selector opens lists the price plans the
 * backend (stand-in) sells, through the app's iap and purchase modules; a plan the store can't
 * bill (a quarterly one) is left out.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJourneyPlansTest {
    private val backend = BackendStandIn(0, File(BackendStandIn.DEFAULT_DATA))

    @Before
    fun startApp() {
        val store = module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }
        startLunaOnBackend(backend, *(appModules + iapModules + purchaseViewModelModules + store).toTypedArray())
    }

    @After
    fun stopApp() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun theJourneyListsTheBackendsPlans() {
        val journey = Robolectric.buildActivity(SubscriptionJourneyActivity::class.java).setup().get()
        var state: JourneyState = journey.getJourneyViewModel().journeyState.value
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            state = journey.getJourneyViewModel().journeyState.value
            if (state is JourneyState.ContentState) break
            Thread.sleep(50)
        }
        val cards = (state as JourneyState.ContentState).uiModel.subscriptionCards.value.orEmpty().map { it.plan.plan }
        assertEquals(
            listOf("plan-premium-monthly" to "Premium Monthly", "plan-premium-yearly" to "Premium Yearly"),
            cards.map { it.id to it.title },
        )
        assertEquals(listOf("premium_monthly", "premium_yearly"), cards.map { it.productDetails.productId })
    }
}
