/*
 * Turns a fetched PaymentStatus2 into a PaymentStatusDetails snapshot by copying its message
 * fields and retry date, and by reducing the status code to a boolean retry-failure flag. Inside
 * the with block, each name on the right of an argument reads a property of the input.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusDetails

class PaymentStatusDetailsMapper : Mapper<PaymentStatus2, PaymentStatusDetails> {
    override fun map(param: PaymentStatus2): PaymentStatusDetails {
        return with(param) {
            PaymentStatusDetails(
                paymentProvider = accountFailedPaymentMessage,
                paymentsToastMessage = ctvFailedPaymentMessage,
                paymentsModalTitle = failedPaymentTitle,
                paymentsModalMessage = mobileFailedPaymentMessage,
                paymentsProfileMessage = modalFailedPaymentMessage,
                nextRetryDate = nextRetryDate,
                isRetryFailure = isRetryFailure(statusCodeEnum),
                paymentProviderExternalId = toastFailedPaymentMessage
            )
        }
    }

    /**
     * Accepts the same three codes as PaymentStatusChecks.isRetryFailure; any other code,
     * including success and pending, gives false.
     */
    fun isRetryFailure(paymentStatusCode: PaymentStatus2.PaymentStatusCode): Boolean {
        return when (paymentStatusCode) {
            PaymentStatus2.PaymentStatusCode.IapFailureCode,
            PaymentStatus2.PaymentStatusCode.NonFinalRetryCode,
            PaymentStatus2.PaymentStatusCode.FinalRetryCode -> true

            else -> false
        }
    }
}
