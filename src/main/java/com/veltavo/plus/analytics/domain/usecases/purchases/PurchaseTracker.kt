package com.veltavo.plus.analytics.domain.usecases.purchases

import com.veltavo.android.events.payloads.PurchasePayload

/** A further receiver of purchase events besides the event stream. */
interface PurchaseTracker {
    fun track(actionType: PurchasePayload.ActionType, purchasePayload: PurchasePayload)
}
