package com.veltavo.plus.analytics.domain.usecases.purchases

import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.plus.common.iap.domain.models.PricePlan
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import org.json.JSONObject

/**
 * Sends purchase events for price plans and plan cards, one event per product. The default purchase
 * method is that of the decompiled PurchaseEventTracker.java (its DefaultImpls): "IAP".
 */
interface PurchaseEventTracker {

    fun triggerPurchaseEvent(
        actionType: PurchasePayload.ActionType,
        product: PurchasePayload.Product,
        purchaseMethod: String = "IAP",
    )

    fun triggerSinglePurchase(selectedPricePlan: PricePlan, actionType: PurchasePayload.ActionType)

    fun triggerCartPurchase(pricePlans: List<PricePlan>, actionType: PurchasePayload.ActionType)

    fun triggerSubscriptionPurchase(planCard: PlanCard, actionType: PurchasePayload.ActionType)

    fun triggerSubscriptionPurchases(planCards: List<PlanCard>, actionType: PurchasePayload.ActionType)

    /** Sends the purchase a JSON event describes. */
    fun trackPurchaseJson(json: JSONObject)
}
