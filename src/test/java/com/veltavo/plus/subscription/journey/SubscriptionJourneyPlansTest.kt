/*
 * Drives the subscription screens under Robolectric against the test backend, with Koin's
 * PlayBillingClientFactory replaced so that every billing client is a BillingServiceStandIn. One
 * test starts the selector activity twice, once before and once after saving a config, and reads
 * which activity it launched each time. The other waits for the journey view model to reach its
 * content state and reads the plan cards, then selects one. It then asks to buy a plan and watches
 * both the toast and the purchase feature's event stream.
 */
package com.veltavo.plus.subscription.journey

import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.client.PlayBillingClientFactory
import com.veltavo.luna.billing.google.client.di.googleBillingModule
import com.veltavo.luna.features.purchase.PurchaseEvent
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.config.domain.models.FeaturesConfig
import com.veltavo.plus.config.domain.models.SubscriptionJourney
import com.veltavo.plus.di.AppOnBackendTest
import com.veltavo.plus.di.awaitMain
import com.veltavo.plus.monetization.subscription.domain.models.PlanCta
import com.veltavo.plus.presentation.activities.PricePlanActivity
import com.veltavo.plus.presentation.activities.SubscriptionJourneyActivity
import com.veltavo.plus.presentation.activities.SubscriptionJourneySelectorActivity
import com.veltavo.plus.subscription.journey.ui.states.JourneyState
import com.veltavo.stubs.billing.BillingServiceStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Subscription job: the purchase selector opens the journey when the config turns it on (else the
 * price plan screen); the journey lists the price plans the backend (stand-in) sells, leaving out
 * one the store can't bill (a quarterly one), a tap on a card selects its plan, and its call to
 * action buys it from the store (the billing stand-in), whose unpaid answer the journey shows.
 */
class SubscriptionJourneyPlansTest : AppOnBackendTest() {
    @Before
    fun openTheStore() {
        // The factory ignores both of its arguments and always returns a new
        // BillingServiceStandIn, so each purchase in these tests is answered by that client.
        loadKoinModules(listOf(googleBillingModule(), module { single<PlayBillingClientFactory> { PlayBillingClientFactory { _, _ -> BillingServiceStandIn() } } }))
        // Runs before each test, so both tests start with the billing modules loaded and the realm
        // open.
        openRealm()
    }

    /**
     * Builds a fresh selector activity and waits on the main thread until it finishes. Returns the
     * class name of the activity it started, paired with its finishing flag.
     */
    private fun selectorOpens(): Pair<String?, Boolean> {
        val selector = Robolectric.buildActivity(SubscriptionJourneySelectorActivity::class.java).setup().get()
        awaitMain { selector.isFinishing }
        return shadowOf(selector).nextStartedActivity?.component?.className to selector.isFinishing
    }

    @Test
    fun theSelectorOpensTheJourneyWhenTheConfigTurnsItOn() {
        // Before any config is saved, the selector routes to PricePlanActivity and closes itself.
        assertEquals(PricePlanActivity::class.java.name to true, selectorOpens())
        // saveConfig suspends, so runBlocking waits until the enabled journey config is stored
        // before the selector is started again.
        runBlocking { koin.get<ConfigCache2>().saveConfig(Config(features = FeaturesConfig(subscriptionJourney = SubscriptionJourney("sj", true)))) }
        assertEquals(SubscriptionJourneyActivity::class.java.name to true, selectorOpens())
    }

    @Test
    fun theJourneyListsTheBackendsPlansATapSelectsOneAndItsCallToActionBuysIt() {
        val screen = Robolectric.buildActivity(SubscriptionJourneyActivity::class.java).setup().get()
        val journey = screen.getJourneyViewModel()
        // The journey state fills in asynchronously, so the main thread is polled until the state
        // is ContentState before it is cast.
        awaitMain { journey.journeyState.value is JourneyState.ContentState }
        val shown = journey.journeyState.value as JourneyState.ContentState
        // orEmpty turns a missing cards value into an empty list, so a failed load shows up as an
        // assertion mismatch rather than a null crash.
        val cards = shown.uiModel.subscriptionCards.value.orEmpty().map { it.plan.plan }
        assertEquals(
            listOf("plan-premium-monthly" to "Premium Monthly", "plan-premium-yearly" to "Premium Yearly"),
            cards.map { it.id to it.title },
        )
        // Each card carries store product details; the product ids match the plan ids above by
        // position, monthly first and yearly second.
        assertEquals(listOf("premium_monthly", "premium_yearly"), cards.map { it.productDetails.productId })

        // Selecting the second card, the yearly one, should make it planCard; the current state
        // value is read again instead of reusing shown.
        shown.selectionState(cards[1])
        assertEquals("plan-premium-yearly", (journey.journeyState.value as JourneyState.ContentState).planCard?.id)

        // Subscribes a test observer before the purchase starts, so the failure event is recorded.
        val events = koin.get<PurchaseFeature>().observePurchaseState().test()
        // The call to action names the monthly plan, not the yearly one just selected, so planCard
        // is expected to switch back to monthly.
        shown.onPlanSelected(PlanCta("purchase", "plan-premium-monthly"))
        // The journey reports the store's refusal as a toast with the subscription_failed string;
        // the test polls until that toast appears.
        awaitMain { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.subscription_failed) }
        assertEquals("plan-premium-monthly", (journey.journeyState.value as JourneyState.ContentState).planCard?.id)
        // Exactly one Failed event must appear; its error is cast to PurchaseError and must carry
        // ITEM_UNAVAILABLE.
        val failed = events.values().filterIsInstance<PurchaseEvent.Failed>().single().error as BillingErrors.PurchaseError
        assertEquals(BillingResponseCode.ITEM_UNAVAILABLE, failed.responseCode)
    }
}
