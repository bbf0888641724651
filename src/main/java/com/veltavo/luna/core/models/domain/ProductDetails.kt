package com.veltavo.luna.core.models.domain

/**
 * A plan the store sells, as the purchase screens show it: its store product code, title, price
 * (formatted for the user's locale) and billing period.
 */
data class ProductDetails(
    val productCode: String,
    val title: String,
    val currency: String,
    val formattedPrice: String,
    val price: Double,
    val period: Period,
    val trialPeriod: String?,
    val description: String,
) {
    /** The billing period, read from its ISO 8601 duration (P1M, P1Y). */
    sealed class Period {
        object Monthly : Period()
        object Yearly : Period()

        /** Any other period (a week, three months...), as the backend names it. */
        data class Other(val duration: String) : Period()

        companion object {
            fun of(duration: String?): Period = when (duration) {
                "P1M" -> Monthly
                "P1Y" -> Yearly
                else -> Other(duration.orEmpty())
            }
        }
    }
}
