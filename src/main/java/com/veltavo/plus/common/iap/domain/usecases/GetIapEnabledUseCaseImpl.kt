package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.repositories.IapEligibilityRepository

/** Whether in-app purchase is offered, as [repository] decides it. */
class GetIapEnabledUseCaseImpl(private val repository: IapEligibilityRepository) : GetIapEnabledUseCase {
    override suspend fun invoke(): Boolean = repository.isEligible()
}
