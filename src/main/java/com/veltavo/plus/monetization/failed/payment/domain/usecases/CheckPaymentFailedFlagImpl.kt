/*
 * Reports whether auto-renew is enabled by forwarding to the payment status repository and
 * returning its Result unchanged.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository

class CheckPaymentFailedFlagImpl(
    private val repository: PaymentStatusRepository,
) : FailedPaymentStatusUseCase {
    override suspend fun execute(): Result<Boolean> = repository.isAutoRenewEnabled()
}
