package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload

/**
 * A purchase-journey event for the event stream: the step (action), the product concerned and how
 * it is bought, on the screen it happened. Copies of a screen's payload carry its screen fields.
 */
data class PurchasePayload(
    val screenName: String? = null,
    val screenURI: String? = null,
) : IDiscoveryPayload {

    enum class ActionType {
        PRODUCT_IMPRESSION, PRODUCT_SELECT, PURCHASE_INITIATE, PURCHASE_RECEIPT, PURCHASE_RESTORE,
        PURCHASE_CANCEL, PURCHASE_CANCEL_EXISTING, PURCHASE_ABANDON, PURCHASE_FAILURE, SUBSCRIPTION_TRANSITION
    }

    /** A product as the event stream describes it; the price and period are already formatted. */
    data class Product(
        val provider: String,
        val plan: String,
        val period: String,
        val price: String,
        val currency: String,
    ) {
        var productId: String? = null
            private set

        fun setProductId(productId: String): Product = apply { this.productId = productId }
    }

    var action: ActionType? = null
        private set
    var product: Product? = null
        private set
    var purchaseMethod: String? = null
        private set

    fun setAction(action: ActionType) {
        this.action = action
    }

    fun setProduct(product: Product) {
        this.product = product
    }

    fun setPurchaseMethod(purchaseMethod: String) {
        this.purchaseMethod = purchaseMethod
    }
}
