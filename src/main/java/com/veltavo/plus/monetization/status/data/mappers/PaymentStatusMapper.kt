/*
 * Combines a freshly mapped PaymentStatus2 with optional PaymentStatusDetails built earlier to
 * decide what the domain layer sees. Only the three retry-failure codes yield a Failure; every
 * other code yields EmptyResult.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusDetails

class PaymentStatusMapper : Mapper<Pair<PaymentStatus2, PaymentStatusDetails?>, PaymentStatus> {
    override fun map(param: Pair<PaymentStatus2, PaymentStatusDetails?>): PaymentStatus {
        val (status, details) = param

        return if (PaymentStatusChecks.isFailedStatus(status.statusCodeEnum)) {
            with(status) {
                PaymentStatus.Failure(
                    paymentProvider = accountFailedPaymentMessage,
                    paymentsToastMessage = ctvFailedPaymentMessage,
                    paymentsModalTitle = failedPaymentTitle,
                    paymentsModalMessage = mobileFailedPaymentMessage,
                    paymentsProfileMessage = modalFailedPaymentMessage,
                    // Without stored details the failure counts as the current retry
                    isCurrentRetry = details?.let {
                        // True only when both dates exist and the details' retry date is strictly
                        // earlier than the fetched one, so a stored retry date one day before the
                        // new date gives true, while equal dates or a missing date give false.
                        PaymentStatusChecks.isBefore(
                            it.nextRetryDate,
                            nextRetryDate
                        )
                    } ?: true
                )
            }
        } else {
            PaymentStatus.EmptyResult
        }
    }
}
