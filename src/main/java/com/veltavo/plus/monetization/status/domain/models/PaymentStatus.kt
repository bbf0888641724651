package com.veltavo.plus.monetization.status.domain.models

/**
 * The failed-payment status the app shows: a [Failure] with the backend's texts for each place
 * (account, toast, modal title, mobile and modal messages), or [EmptyResult] when nothing failed.
 */
sealed class PaymentStatus {
    data class Failure(
        val paymentProvider: String? = null,
        val paymentsToastMessage: String? = null,
        val paymentsModalTitle: String? = null,
        val paymentsModalMessage: String? = null,
        val paymentsProfileMessage: String? = null,
        val isCurrentRetry: Boolean = true,
    ) : PaymentStatus() {
        /** The heading of the failed-payment dialog and banner. */
        val title: String? get() = paymentsModalTitle

        /** The dialog's message: the backend's modal text. */
        val message: String? get() = paymentsProfileMessage

        /** The banner's line under the title: the backend's mobile text. */
        val subtitle: String? get() = paymentsModalMessage

        /** A failure of a new retry round: the consumed banner and dialog may show again. */
        fun isRetryable(): Boolean = isCurrentRetry
    }

    object EmptyResult : PaymentStatus()
}
