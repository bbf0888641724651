/*
 * Stateless helpers that classify a payment status code as a retry failure and compare two
 * nullable dates; isFailedStatus and isBefore only forward to isRetryFailure and isDateBefore.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2.PaymentStatusCode
import java.util.Date

object PaymentStatusChecks {
    fun isFailedStatus(paymentStatusCode: PaymentStatusCode): Boolean {
        return isRetryFailure(paymentStatusCode)
    }

    fun isBefore(d1: Date?, d2: Date?) = isDateBefore(d1, d2)

    fun isRetryFailure(paymentStatusCode: PaymentStatus2.PaymentStatusCode): Boolean {
        return when (paymentStatusCode) {
            PaymentStatusCode.IapFailureCode,
            PaymentStatusCode.NonFinalRetryCode,
            PaymentStatusCode.FinalRetryCode -> true

            else -> false
        }
    }

    /**
     * Returns false when either date is null, so a missing date never counts as earlier.
     */
    fun isDateBefore(d1: Date?, d2: Date?): Boolean {
        if (d1 != null && d2 != null) {
            return d1.before(d2)
        }
        return false
    }
}
