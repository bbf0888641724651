/*
 * Stores a caller-given Boolean as the auto-renew setting by forwarding it to the auto-renew
 * repository, with no checks.
 */
package com.veltavo.plus.monetization.failed.payment.domain.usecases

import com.veltavo.plus.monetization.status.domain.repositories.AutoRenewRepository

class SetPaymentFailedFlagImpl(
    private val repository: AutoRenewRepository,
) : SavePaymentFlagUseCase {
    override suspend fun save(value: Boolean) = repository.setAutoRenew(value)
}
