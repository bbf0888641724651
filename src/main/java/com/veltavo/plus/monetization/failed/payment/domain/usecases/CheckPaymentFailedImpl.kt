/*
 * Answers whether a failed payment exists by forwarding to the payment status repository and
 * returning its Result unchanged.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository

class CheckPaymentFailedImpl(
    private val repository: PaymentStatusRepository,
) : FailedPaymentCheckUseCase {
    override suspend fun execute(): Result<Boolean> = repository.hasFailedPayment()
}
