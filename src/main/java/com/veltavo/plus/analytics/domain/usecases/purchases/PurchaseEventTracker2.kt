/*
 * Builds purchase analytics events from price plans, plan cards or a JSON message. Every entry
 * point turns its input into one or more Product values and hands each one to
 * triggerPurchaseEvent. triggerPurchaseEvent puts the product, the action and the purchase method
 * on a payload from payloadProvider. It sends that payload first to the screen-level
 * PurchaseTracker and then to the AnalyticsRepository.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases

import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.android.events.payloads.PurchasePayload.ActionType
import com.veltavo.android.events.payloads.PurchasePayload.Product
import com.veltavo.luna.features.purchase.IapBillingClientProvider
import com.veltavo.plus.analytics.mappers.toPurchaseActionType
import com.veltavo.plus.analytics.repositories.AnalyticsRepository
import com.veltavo.plus.analytics.repositories.ScreenTrackingRepository
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.common.iap.domain.models.PricePlan.Period
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import java.math.RoundingMode
import java.text.DecimalFormat
import org.json.JSONObject

/**
 * payloadProvider is called once per event. By default it returns copy() of the purchase payload
 * in the current screen info, so each event starts from the screen's values at the moment it
 * fires.
 */
internal class PurchaseEventTracker2(
    private val screenInfoRepository: ScreenTrackingRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val screenTrackingPayloadProvider: PurchaseTracker,
    private val iapBillingClientProvider: IapBillingClientProvider,
    private val payloadProvider: () -> PurchasePayload = {
        screenInfoRepository.getScreenInfo().purchasePayload.copy()
    },
) : PurchaseEventTracker {

    override fun triggerPurchaseEvent(
        actionType: ActionType,
        product: Product,
        purchaseMethod: String,
    ) {
        // All fields are set before either track call, so both consumers receive the same filled
        // payload object.
        payloadProvider().also { payload ->
            payload.setAction(actionType)
            payload.setProduct(product)
            payload.setPurchaseMethod(purchaseMethod)
            screenTrackingPayloadProvider.track(actionType, payload)
            analyticsRepository.track(payload)
        }
    }

    /**
     * [selectedPricePlan] is the price plan selected by the user.
     */
    override fun triggerSinglePurchase(
        selectedPricePlan: PricePlan,
        actionType: ActionType,
    ) {
        // The provider comes from the current billing client. A plan without a currency gets an
        // empty currency code.
        val product = Product(
            iapBillingClientProvider.billingClient.provider,
            selectedPricePlan.planName,
            toPeriodName(selectedPricePlan.period),
            formatPrice(selectedPricePlan.price),
            selectedPricePlan.priceDetails.currency?.currencyCode ?: "",
        ).setProductId(selectedPricePlan.productId)

        // No purchaseMethod is passed, so the interface's default value for it is used.
        triggerPurchaseEvent(actionType, product)
    }

    override fun triggerCartPurchase(
        pricePlans: List<PricePlan>,
        actionType: ActionType,
    ) {
        // One Product is built per plan, as in triggerSinglePurchase, and one event is sent per
        // product in list order. An empty list sends nothing.
        pricePlans.map { pricePlan ->
            Product(
                iapBillingClientProvider.billingClient.provider,
                pricePlan.planName,
                toPeriodName(pricePlan.period),
                formatPrice(pricePlan.price),
                pricePlan.priceDetails.currency?.currencyCode ?: "",
            ).setProductId(pricePlan.productId)
        }.also { products ->
            products.forEach { triggerPurchaseEvent(actionType, it) }
        }
    }

    override fun triggerSubscriptionPurchase(
        planCard: PlanCard,
        actionType: ActionType,
    ) {
        // The productDetails fields pass through unchanged, without the period and price
        // formatting applied to a PricePlan.
        with(planCard.productDetails) {
            Product(
                provider = provider,
                plan = plan,
                period = period,
                price = price,
                currency = currency,
            ).setProductId(productId)
        }.also { product ->
            triggerPurchaseEvent(actionType, product)
        }
    }

    override fun triggerSubscriptionPurchases(
        planCards: List<PlanCard>,
        actionType: ActionType,
    ) {
        planCards.map { planCard ->
            with(planCard.productDetails) {
                Product(
                    provider = provider,
                    plan = plan,
                    period = period,
                    price = price,
                    currency = currency,
                ).setProductId(productId)
            }
        }.also { products ->
            products.forEach { triggerPurchaseEvent(actionType, it) }
        }
    }

    override fun trackPurchaseJson(json: JSONObject) {
        // A missing payload or product object leaves every field as an empty string. optString
        // also returns an empty string for absent keys.
        val payloadJson = json.optJSONObject("payload")
        val action = payloadJson?.optString("action") ?: ""
        val jsonProduct = payloadJson?.optJSONObject("product")
        val productId = jsonProduct?.optString("productId") ?: ""
        val provider = jsonProduct?.optString("provider") ?: ""
        val plan = jsonProduct?.optString("plan") ?: ""
        val period = jsonProduct?.optString("period") ?: ""
        val price = jsonProduct?.optString("price") ?: ""
        val currency = jsonProduct?.optString("currency") ?: ""
        val actionType = action.toPurchaseActionType()

        // Only an action that toPurchaseActionType maps to a non-null ActionType produces an
        // event. Otherwise the JSON is dropped without tracking.
        if (actionType != null) {
            val product = Product(
                provider,
                plan,
                period,
                price,
                currency,
            ).setProductId(productId)

            triggerPurchaseEvent(
                actionType,
                product,
            )
        }
    }

    // The when has no else branch, so any new Period subtype must be handled here before the code
    // compiles.
    private fun toPeriodName(period: Period): String {
        return when (period) {
            is Period.Monthly -> "monthly"
            is Period.Yearly -> "yearly"
        }
    }

    // Keeps at most two decimals and rounds down: 9.999 gives "9.99", 4.5 gives "4.5" and 5.0
    // gives "5". The decimal separator follows the default locale.
    private fun formatPrice(price: Double): String {
        return DecimalFormat("#.##").apply { roundingMode = RoundingMode.FLOOR }.format(price)
    }
}
