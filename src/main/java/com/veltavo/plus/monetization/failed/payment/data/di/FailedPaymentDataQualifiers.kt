package com.veltavo.plus.monetization.failed.payment.data.di

import org.koin.core.qualifier.StringQualifier

/** The qualifier of the failed-payment decorator of the payment status repository. */
object FailedPaymentDataQualifiers {
    fun qualifier(): StringQualifier = StringQualifier("failedPaymentStatusRepository")
}
