package com.veltavo.plus.monetization.status.domain.models

import java.util.Date

/** The stored snapshot of a payment status: its texts, its next retry and whether it is a retry failure. */
data class PaymentStatusDetails(
    val paymentProvider: String? = null,
    val paymentsToastMessage: String? = null,
    val paymentsModalTitle: String? = null,
    val paymentsModalMessage: String? = null,
    val paymentsProfileMessage: String? = null,
    val nextRetryDate: Date? = null,
    val isRetryFailure: Boolean = false,
    val paymentProviderExternalId: String? = null,
) {
    /** A status is kept while its payment is failing and being retried. */
    fun isActive(): Boolean = isRetryFailure
}
