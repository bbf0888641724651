package com.veltavo.luna.mappers

import com.veltavo.luna.core.models.domain.ProductDetails
import com.veltavo.luna.core.models.domain.Subscription
import com.veltavo.plus.monetization.status.domain.models.PaymentProvider
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusState
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SSubscription
import java.text.NumberFormat
import java.util.Currency

/** A backend price plan as the store's product details; the price is formatted for the user's locale. */
fun SPricePlan.toProductDetails(description: String): ProductDetails {
    val amount = price ?: 0.0
    val code = currency.orEmpty()
    val formatted = runCatching {
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(code) }.format(amount)
    }.getOrElse { "$amount $code" }
    return ProductDetails(
        productCode = productCode.orEmpty(),
        title = title.orEmpty(),
        currency = code,
        formattedPrice = formatted,
        price = amount,
        period = ProductDetails.Period.of(period),
        trialPeriod = trialPeriod,
        description = description,
    )
}

/** A backend subscription with its payment state and the price plan it was bought with; an unknown state counts as failed. */
fun SSubscription.toSubscription(): Subscription = Subscription(
    id = id.orEmpty(),
    status = when (status) {
        "ACTIVE" -> PaymentStatusState.ActiveState
        "CREATED" -> PaymentStatusState.CreatedState
        "CANCELED" -> PaymentStatusState.CanceledState
        "TERMINATED" -> PaymentStatusState.TerminatedState
        "PAUSED" -> PaymentStatusState.PausedState(id.orEmpty(), PaymentProvider.DefaultPaymentProvider)
        else -> PaymentStatusState.FailedState
    },
    product = pricePlan?.toProductDetails(description = ""),
    restoreLoginInfo = pricePlan?.id?.let(Subscription::PlanReference),
)
