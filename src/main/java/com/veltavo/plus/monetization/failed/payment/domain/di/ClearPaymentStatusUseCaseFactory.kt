/*
 * Builds FailedPaymentStatusUseCase as a CheckPaymentFailedFlagImpl over the status-qualified
 * PaymentStatusRepository, the one the failed-payment decorator wraps. Its calls therefore do not
 * go through the mediator check.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.domain.usecases.CheckPaymentFailedFlagImpl
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentStatusUseCase
import com.veltavo.plus.monetization.status.di.StatusDiQualifiers
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClearPaymentStatusUseCaseFactory : (Scope, ParametersHolder) -> FailedPaymentStatusUseCase {
    /**
     * Like the check factory, this ignores parametersHolder, so any parameters passed to get are
     * dropped.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FailedPaymentStatusUseCase =
        CheckPaymentFailedFlagImpl(
            repository = scope.get<PaymentStatusRepository>(
                qualifier = StatusDiQualifiers.statusQualifier()
            ),
        )
}
