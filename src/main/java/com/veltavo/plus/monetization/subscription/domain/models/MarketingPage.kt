package com.veltavo.plus.monetization.subscription.domain.models

/** The marketing page of the subscription journey: its collections, one tab each. */
data class MarketingPage(
    val collections: List<MarketingCollection>,
)
