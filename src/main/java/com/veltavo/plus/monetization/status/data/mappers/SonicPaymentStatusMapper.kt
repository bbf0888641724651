/*
 * Converts the Sonic client's SPaymentStatus response into the PaymentStatus2 domain model and
 * copies the message fields, retry date, retry count and provider unchanged. The status and
 * statusCode strings are translated through lookup tables in the companion object, and each falls
 * back to a fixed value when its string has no entry.
 */
package com.veltavo.plus.monetization.status.data.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.status.domain.models.PaymentProvider
import com.veltavo.plus.monetization.status.domain.models.PaymentProvider.DefaultPaymentProvider
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus2.PaymentStatusCode
import com.veltavo.plus.monetization.status.domain.models.PaymentStatusState
import com.veltavo.sonicclient.model.SPaymentStatus

class SonicPaymentStatusMapper : Mapper<SPaymentStatus, PaymentStatus2> {
    /**
     * Both lookups are lambdas, so each map call rebuilds a fresh table; StatusLookup takes
     * arguments because its PAUSED entry carries them.
     */
    private val statusLookup = StatusLookup

    private val statusCodeLookup = StatusCodeLookup

    override fun map(param: SPaymentStatus): PaymentStatus2 {
        return with(param) {
            // An unrecognised status string becomes FailedState, and an unrecognised status code
            // becomes SuccessCode, so an unexpected code is never treated as a retry failure
            // downstream.
            PaymentStatus2(
                accountFailedPaymentMessage = accountFailedPaymentMessage,
                ctvFailedPaymentMessage = ctvFailedPaymentMessage,
                failedPaymentTitle = failedPaymentTitle,
                mobileFailedPaymentMessage = mobileFailedPaymentMessage,
                modalFailedPaymentMessage = modalFailedPaymentMessage,
                nextRetryDate = nextRetryDate,
                paymentRetryCount = paymentRetryCount,
                provider = provider,
                statusEnum = statusLookup("", DefaultPaymentProvider)[status]
                    ?: PaymentStatusState.FailedState,
                statusCodeEnum = statusCodeLookup()[statusCode]
                    ?: PaymentStatusCode.SuccessCode,
                toastFailedPaymentMessage = toastFailedPaymentMessage
            )
        }
    }

    companion object {
        /**
         * Keys must match exactly, including case. Only PAUSED builds its state from the
         * arguments: a null externalId becomes empty, and a null provider becomes
         * DefaultPaymentProvider.
         */
        private val StatusLookup = { externalId: String?, providerWrapper: PaymentProvider? ->
            mapOf<String, PaymentStatusState>(
                "ACTIVE" to PaymentStatusState.ActiveState,
                "CREATED" to PaymentStatusState.CreatedState,
                "FAILED" to PaymentStatusState.FailedState,
                "CANCELED" to PaymentStatusState.CanceledState,
                "TERMINATED" to PaymentStatusState.TerminatedState,
                "PAUSED" to PaymentStatusState.PausedState(
                    externalId = externalId.orEmpty(),
                    paymentProvider = providerWrapper ?: DefaultPaymentProvider

                )
            )
        }

        /**
         * The final-retry, non-final-retry and IAP failure codes are the ones PaymentStatusChecks
         * treats as retry failures.
         */
        private val StatusCodeLookup = {
            mapOf<String, PaymentStatusCode>(
                "PAYMENT_SUCCESSFUL" to PaymentStatusCode.SuccessCode,
                "PAYMENT_PENDING" to PaymentStatusCode.PendingCode,
                "PAYMENT_FAILURE_FINAL_RETRY" to PaymentStatusCode.FinalRetryCode,
                "PAYMENT_FAILURE_NON_FINAL_RETRY" to PaymentStatusCode.NonFinalRetryCode,
                "PAYMENT_FAILURE_IAP" to PaymentStatusCode.IapFailureCode
            )
        }
    }
}
