package com.veltavo.plus.monetization.status.di

import org.koin.core.qualifier.StringQualifier

/** The qualifier of the plain payment status repository (the one the failed-payment decorator wraps). */
object StatusDiQualifiers {
    fun statusQualifier(): StringQualifier = StringQualifier("paymentStatusRepository")
}
