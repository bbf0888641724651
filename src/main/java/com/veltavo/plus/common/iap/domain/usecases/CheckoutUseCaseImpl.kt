package com.veltavo.plus.common.iap.domain.usecases

import com.veltavo.plus.common.iap.domain.models.IapCheckoutResult
import com.veltavo.plus.common.iap.domain.repositories.IapCheckoutRepository
import com.veltavo.plus.common.network.transformers.runCatchingSuspend

/** The user's subscription partner; a failure comes back wrapped as a domain error. */
class CheckoutUseCaseImpl(private val repository: IapCheckoutRepository) : CheckoutUseCase {
    override suspend fun execute(): Result<IapCheckoutResult> =
        runCatchingSuspend({ repository.checkout().getOrThrow() }) { it }
}
