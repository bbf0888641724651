package com.veltavo.luna.features.purchase

import com.android.billingclient.api.Purchase

/**
 * Steps of a store purchase or restore, as the purchase screens follow them.
 */
sealed class PurchaseEvent(
    /** Whether a purchase step is running (a screen shows its progress). */
    val loading: Boolean = false,
) {
    object Idle : PurchaseEvent()
    object Started : PurchaseEvent(loading = true)

    /** The user closed the store's purchase sheet. */
    object Cancelled : PurchaseEvent()

    /** The store made no purchase, or there was nothing to restore. */
    data class Failed(val error: Throwable) : PurchaseEvent()

    /** The store holds a receipt for the plan, to be sent to the backend. */
    data class ReceiptReceived(val pricePlanId: String?, val purchases: List<Purchase>) : PurchaseEvent()

    // The steps as the purchase watcher and paywall screens name them.
    object Initial : PurchaseEvent()
    object Start : PurchaseEvent(loading = true)
    object Processing : PurchaseEvent(loading = true)
    object Purchased : PurchaseEvent()
    object Subscribed : PurchaseEvent()
    object Success : PurchaseEvent()
    object Done : PurchaseEvent()
    object Dismiss : PurchaseEvent()
    object Cancel : PurchaseEvent()
    object Close : PurchaseEvent()
    object Failure : PurchaseEvent()
    data class Error(val throwable: Throwable) : PurchaseEvent()
}
