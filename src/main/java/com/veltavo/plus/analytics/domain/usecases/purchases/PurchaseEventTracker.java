/*
 * Declares purchase analytics for single events, for price plans and plan cards (singly or as
 * lists), and for raw JSON payloads. DefaultImpls supplies a default purchase source for
 * triggerPurchaseEvent.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases;

import com.veltavo.android.events.payloads.PurchasePayload;
import com.veltavo.plus.common.iap.domain.models.PricePlan;
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard;

import java.util.List;

import org.json.JSONObject;

public interface PurchaseEventTracker {

    // Applies the Kotlin default values for the arguments flagged in mask.
    public static final class DefaultImpls {
        public static void triggerPurchaseEvent$default(PurchaseEventTracker tracker, PurchasePayload.ActionType actionType, final PurchasePayload.Product product, String purchaseSource, int mask, Object marker) {
            if (marker == null) {
                // Only bit 4 is checked, and it replaces purchaseSource with "IAP". actionType and
                // product always pass through, so mask 4 forwards the caller's action and product
                // with source "IAP".
                if ((mask & 4) != 0) {
                    purchaseSource = "IAP";
                }
                tracker.triggerPurchaseEvent(actionType, product, purchaseSource);
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerPurchaseEvent");
            }
        }
    }

    void triggerPurchaseEvent(PurchasePayload.ActionType actionType, PurchasePayload.Product product, String purchaseSource);

    void triggerPricePlansEvent(List<PricePlan> pricePlans, PurchasePayload.ActionType actionType);

    void triggerPlanCardsEvent(List<PlanCard> planCards, PurchasePayload.ActionType actionType);

    void triggerPlanCardEvent(PlanCard planCard, PurchasePayload.ActionType actionType);

    void trackPurchaseJson(JSONObject payload);

    void triggerPricePlanEvent(PricePlan pricePlan, PurchasePayload.ActionType actionType);
}
