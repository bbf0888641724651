package com.veltavo.plus.monetization.status.domain.models

import java.util.Date

/**
 * The user's latest payment as the backend reports it: its state, its result code, the retry
 * schedule and the failed-payment texts for each place the app shows them.
 */
data class PaymentStatus2(
    val accountFailedPaymentMessage: String? = null,
    val ctvFailedPaymentMessage: String? = null,
    val failedPaymentTitle: String? = null,
    val mobileFailedPaymentMessage: String? = null,
    val modalFailedPaymentMessage: String? = null,
    val nextRetryDate: Date? = null,
    val paymentRetryCount: Int? = null,
    val provider: String? = null,
    val statusEnum: PaymentStatusState,
    val statusCodeEnum: PaymentStatusCode,
    val toastFailedPaymentMessage: String? = null,
) {
    /** The result of the latest payment attempt. */
    enum class PaymentStatusCode { SuccessCode, PendingCode, FinalRetryCode, NonFinalRetryCode, IapFailureCode }
}
