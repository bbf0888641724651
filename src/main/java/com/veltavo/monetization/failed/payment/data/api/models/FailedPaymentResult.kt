package com.veltavo.monetization.failed.payment.data.api.models

/** Whether the user's last subscription payment failed. */
sealed class FailedPaymentResult {
    object FailedPayment : FailedPaymentResult()

    object NotFailedPayment : FailedPaymentResult()
}
