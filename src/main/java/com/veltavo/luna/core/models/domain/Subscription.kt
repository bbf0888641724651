package com.veltavo.luna.core.models.domain

import com.veltavo.plus.monetization.status.domain.models.PaymentStatusState

/**
 * A subscription of the user as the backend holds it: its payment state and, when the backend
 * names it, the price plan it was bought with ([restoreLoginInfo] is that plan's id, [product] its
 * details) and the store's transaction and receipt.
 */
data class Subscription(
    val id: String,
    val status: PaymentStatusState,
    val product: ProductDetails? = null,
    val restoreLoginInfo: PlanReference? = null,
    val transaction: Transaction? = null,
    val receipt: String? = null,
) {
    fun paymentStatus(): PaymentStatusState = status

    /** The price plan a subscription was bought with. */
    data class PlanReference(val id: String)

    /** The store's transaction of a subscription. */
    data class Transaction(val transactionId: String)
}
