package com.veltavo.plus.monetization.subscription.domain.models

/** One plan offered on the subscription journey, with the product its purchase events report. */
data class PlanCard(
    val id: String,
    val productDetails: ProductDetails,
) {
    /** The product as a purchase event sends it. */
    data class ProductDetails(
        val productId: String,
        val provider: String,
        val plan: String,
        val period: String,
        val price: String,
        val currency: String,
    )
}
