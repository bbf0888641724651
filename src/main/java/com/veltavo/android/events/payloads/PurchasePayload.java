package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;

/** A purchase-journey event for the event stream; the action says which step. */
public class PurchasePayload implements IDiscoveryPayload {

    public enum ActionType {
        PRODUCT_IMPRESSION, PRODUCT_SELECT, PURCHASE_INITIATE, PURCHASE_RECEIPT, PURCHASE_RESTORE,
        PURCHASE_CANCEL, PURCHASE_CANCEL_EXISTING, PURCHASE_ABANDON, PURCHASE_FAILURE, SUBSCRIPTION_TRANSITION
    }
}
