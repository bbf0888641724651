package com.veltavo.plus.monetization.status.domain.models

/** The store that takes a subscription's payments. */
sealed class PaymentProvider {
    object Apple : PaymentProvider()
    object Google : PaymentProvider()
    object DefaultPaymentProvider : PaymentProvider()
}
