/*
 * Checks how PurchaseEventTracker2 turns a cart of PricePlans into purchase events: each plan is
 * expected to reach the AnalyticsRepository as its own PurchasePayload, and its action type to
 * reach the PurchaseTracker, both recorded in lists. The default locale is set to US before each
 * test and restored afterwards, so any formatting that depends on the locale gives the same output
 * on every machine.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases

import arrow.core.None
import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.luna.billing.BillingClient
import com.veltavo.luna.billing.google.data.api.BillingApi
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.common.iap.domain.models.PricePlan
import java.lang.reflect.Proxy
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** Subscription job, purchase analytics: the paywall's price plans reach the event stream and the screen tracker as products. */
class PurchaseEventTrackerTest {
    private val sent = mutableListOf<IDiscoveryPayload>()
    private val tracked = mutableListOf<PurchasePayload.ActionType>()
    /**
     * Read when the instance is built, before useUsLocale runs, so restoreLocale puts back the
     * machine's own locale.
     */
    private val defaultLocale = Locale.getDefault()

    @Before
    fun useUsLocale() = Locale.setDefault(Locale.US)

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * A dynamic proxy whose every method, toString and equals included, throws
     * UnsupportedOperationException, so the test fails if the tracker calls a dependency it is not
     * expected to use.
     */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> throw UnsupportedOperationException() })

    private val tracker = PurchaseEventTracker2(
        screenInfoRepository = unused(ScreenTrackingRepository::class.java),
        analyticsRepository = object : AnalyticsRepository {
            override fun trackEvent(payload: IDiscoveryPayload, forceSend: Boolean) {
                sent += payload
            }

            override fun setConnectionType(connectionType: ClientAttributes.ConnectionType) = Unit
        },
        screenTrackingPayloadProvider = object : PurchaseTracker {
            override fun track(actionType: PurchasePayload.ActionType, purchasePayload: PurchasePayload) {
                tracked += actionType
            }
        },
        iapBillingClientProvider = IapBillingClientProvider(
            object : BillingClient {
                // This provider name comes back as the first field of each expected Product.
                override val provider = "google"
            },
            unused(BillingApi::class.java),
        ),
        payloadProvider = { PurchasePayload("paywall", "app://paywall") },
    )

    /**
     * The display price is built as "$price $currency" and the id as "id-$code"; the last two
     * arguments are None and an empty string.
     */
    private fun plan(code: String, title: String, price: Double, currency: String, period: PricePlan.Period) =
        PricePlan(code, title, currency, "$price $currency", price, "id-$code", period, None, "")

    @Test
    fun `each plan of the cart is sent as one product with its price floored to cents`() {
        // Worked example: 9.999 EUR is expected as "9.99", cut down rather than rounded up to
        // 10.00, and 60.0 as "60" with no decimals; the currency XYZ is expected to come out
        // empty.
        tracker.triggerCartPurchase(
            listOf(
                plan("monthly-plan", "Premium", 9.999, "EUR", PricePlan.Period.Monthly),
                plan("yearly-plan", "Premium Year", 60.0, "XYZ", PricePlan.Period.Yearly),
            ),
            PurchasePayload.ActionType.PRODUCT_IMPRESSION,
        )

        val products = sent.map { (it as PurchasePayload).product!! }
        assertEquals(
            listOf(
                PurchasePayload.Product("google", "Premium", "monthly", "9.99", "EUR"),
                PurchasePayload.Product("google", "Premium Year", "yearly", "60", ""),
            ),
            products,
        )
        // The productId is expected to be the plan code, not the "id-" value.
        assertEquals(listOf("monthly-plan", "yearly-plan"), products.map { it.productId })
        assertEquals(listOf(PurchasePayload.ActionType.PRODUCT_IMPRESSION, PurchasePayload.ActionType.PRODUCT_IMPRESSION), tracked)
        // The method is expected to be "IAP" here, with the billing client reporting the provider
        // "google".
        assertEquals("IAP", (sent.first() as PurchasePayload).purchaseMethod)
    }
}
