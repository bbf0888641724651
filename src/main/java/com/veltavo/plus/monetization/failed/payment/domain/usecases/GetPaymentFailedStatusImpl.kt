/*
 * Fetches the complete PaymentStatus from the payment status repository; the Result comes straight
 * from that single call, with no mapping or caching.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.models.PaymentStatus
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository

class GetPaymentFailedStatusImpl(
    private val repository: PaymentStatusRepository,
) : PaymentStatusUseCase {
    override suspend fun execute(): Result<PaymentStatus> = repository.fetchPaymentStatus()
}
