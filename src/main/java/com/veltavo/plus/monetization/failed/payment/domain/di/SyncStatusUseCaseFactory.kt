/*
 * Supplies SavePaymentFlagUseCase as a SetPaymentFailedFlagImpl backed by AutoRenewRepository,
 * fetched from the scope without a qualifier.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.domain.usecases.SavePaymentFlagUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.SetPaymentFailedFlagImpl
import com.veltavo.plus.monetization.status.domain.repositories.AutoRenewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncStatusUseCaseFactory : (Scope, ParametersHolder) -> SavePaymentFlagUseCase {
    /**
     * Parameters are ignored. A fresh use case is built per lookup because the domain module
     * registers this as a factory.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): SavePaymentFlagUseCase =
        SetPaymentFailedFlagImpl(
            repository = scope.get<AutoRenewRepository>(),
        )
}
