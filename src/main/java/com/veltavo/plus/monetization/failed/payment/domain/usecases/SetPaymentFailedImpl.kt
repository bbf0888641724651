/*
 * Stores a caller-given Boolean as the failed-payment flag, forwarding it unchanged to the failed
 * payment repository.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.repositories.FailedPaymentRepository

class SetPaymentFailedImpl(
    private val repository: FailedPaymentRepository,
) : UpdatePaymentStatusUseCase {
    override suspend fun update(value: Boolean) = repository.setFailedPayment(value)
}
