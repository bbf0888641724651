package com.veltavo.plus.monetization.subscription.domain.models

/**
 * A plan's price: the [template] it is written with ("{{currency}}{{amount}}"), its billing [period]
 * ("month"), [amount] and [currency], and [priceText], the price as shown ("$4.99").
 */
data class PriceInfo(
    val template: String,
    val period: String,
    val amount: String,
    val currency: String,
    val priceText: String,
) {
    /** The price as shown. */
    val text: String get() = priceText

    companion object {
        const val CURRENCY = "{{currency}}"
        const val AMOUNT = "{{amount}}"
        const val PERIOD = "{{period}}"

        /** A price whose text is [template] with its placeholders filled. */
        fun of(template: String, period: String, amount: String, currency: String) = PriceInfo(
            template,
            period,
            amount,
            currency,
            template.replace(CURRENCY, currency).replace(AMOUNT, amount).replace(PERIOD, period),
        )
    }
}
