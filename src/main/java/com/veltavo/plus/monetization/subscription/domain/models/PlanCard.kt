package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.None
import arrow.core.Option

/** One plan offered on the subscription journey, with the product its purchase events report. */
data class PlanCard(
    val id: String,
    val productDetails: ProductDetails,
    val title: String = productDetails.plan,
    val subtitle: String = "",
    val footnote: String = "",
    val offerText: String = "",
    val priceInfo: Option<PriceInfo> = None,
    val tags: List<PlanTag> = emptyList(),
    val primaryBadge: Option<PlanBadge> = None,
    val secondaryBadge: Option<PlanBadge> = None,
    val features: List<PlanFeature> = emptyList(),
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

    /** The plan's price, from its product. */
    val price: PriceInfo
        get() = PriceInfo.of(PriceInfo.CURRENCY + PriceInfo.AMOUNT, productDetails.period, productDetails.price, productDetails.currency)

    /** The plan's price as shown. */
    val priceText: String get() = price.priceText
}
