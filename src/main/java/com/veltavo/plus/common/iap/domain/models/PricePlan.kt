package com.veltavo.plus.common.iap.domain.models

import arrow.core.Option
import java.util.Currency

/**
 * A price plan the store sells: its store product code, title, price and billing period, as the
 * paywall shows it and the purchase events report it.
 */
data class PricePlan(
    val productCode: String,
    val title: String,
    val currency: String,
    val formattedPrice: String,
    val price: Double,
    val identifier: String,
    val billingPeriod: Period,
    val trialPeriod: Option<String>,
    val description: String,
) {
    /** The store product a purchase of this plan asks for. */
    val productId: String get() = productCode

    val planName: String get() = title

    val period: Period get() = billingPeriod

    /** The price's currency; null when the code is no ISO 4217 code. */
    val priceDetails: PriceDetails
        get() = PriceDetails(runCatching { Currency.getInstance(currency) }.getOrNull())

    data class PriceDetails(val currency: Currency?)

    sealed class Period {
        object Monthly : Period()
        object Yearly : Period()
    }
}
