package com.veltavo.luna.features.purchase

import com.android.billingclient.api.Purchase

/**
 * Steps of a store purchase or restore, as the purchase screens follow them.
 */
sealed class PurchaseEvent {
    object Idle : PurchaseEvent()
    object Started : PurchaseEvent()

    /** The user closed the store's purchase sheet. */
    object Cancelled : PurchaseEvent()

    /** The store made no purchase, or there was nothing to restore. */
    data class Failed(val error: Throwable) : PurchaseEvent()

    /** The store holds a receipt for the plan, to be sent to the backend. */
    data class ReceiptReceived(val pricePlanId: String?, val purchases: List<Purchase>) : PurchaseEvent()
}
