/*
 * Routes fetchPaymentStatus through the mediator's verdict and moves that work onto the IO
 * dispatcher. hasFailedPayment and isAutoRenewEnabled delegate to the wrapped repository
 * unchanged, on the caller's context.
 */
package com.veltavo.plus.monetization.failed.payment.data.repositories

import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.monetization.failed.payment.data.api.models.FailedPaymentResult
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import kotlinx.coroutines.withContext

/**
 * We decorate a regular PaymentStatusRepository.
 *
 * The payment status is only fetched from the decorated repository when the FailedPaymentMediator
 * reports a failed payment; otherwise an empty result is returned.
 */
class FailedPaymentRepositoryImpl(
    private val repository: PaymentStatusRepository,
    private val failedPaymentModeMediator: FailedPaymentMediator,
    private val dispatcherProvider: DispatcherProvider
): PaymentStatusRepository {
    /**
     * Because of withContext, both the mediator call and any delegated fetch run on the IO
     * dispatcher, and the branch value is returned as-is.
     */
    override suspend fun fetchPaymentStatus(): Result<PaymentStatus> = withContext(dispatcherProvider.io()) {
        // getOrNull turns a failed mediator Result into null. A mediator error therefore lands in
        // the else branch and yields a successful EmptyResult rather than a failure.
        when (failedPaymentModeMediator.getPaymentResult().getOrNull()) {
            is FailedPaymentResult.FailedPayment -> {
                // The inner Result is returned unchanged, including any failure it carries.
                repository.fetchPaymentStatus()
            }
            else -> {
                Result.success(PaymentStatus.EmptyResult)
            }
        }
    }

    /**
     * This call is not gated by the mediator and does not switch dispatcher.
     */
    override suspend fun hasFailedPayment(): Result<Boolean> {
        return repository.hasFailedPayment()
    }

    override suspend fun isAutoRenewEnabled(): Result<Boolean> {
        return repository.isAutoRenewEnabled()
    }
}
