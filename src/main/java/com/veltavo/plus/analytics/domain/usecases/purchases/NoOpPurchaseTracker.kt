package com.veltavo.plus.analytics.domain.usecases.purchases

import com.veltavo.android.events.payloads.PurchasePayload

/**
 * A "no operation" implementation of the [PurchaseTracker]
 */
class NoOpPurchaseTracker : PurchaseTracker {
    /**
     * Accepts every event and discards it, for use where screen tracking is not wanted.
     */
    override fun track(actionType: PurchasePayload.ActionType, purchasePayload: PurchasePayload) {
        // No op.
    }
}
