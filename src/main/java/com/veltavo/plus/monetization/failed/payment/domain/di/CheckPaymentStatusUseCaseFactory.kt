/*
 * Builds FailedPaymentCheckUseCase as a CheckPaymentFailedImpl over the status-qualified
 * PaymentStatusRepository. That is the same repository the failed-payment decorator wraps, so
 * these calls bypass the mediator check.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.domain.usecases.CheckPaymentFailedImpl
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentCheckUseCase
import com.veltavo.plus.monetization.status.di.StatusDiQualifiers
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckPaymentStatusUseCaseFactory : (Scope, ParametersHolder) -> FailedPaymentCheckUseCase {
    /**
     * Call-time parameters are ignored, and every instance depends only on what the scope
     * resolves.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FailedPaymentCheckUseCase {
        return CheckPaymentFailedImpl(
            repository = scope.get<PaymentStatusRepository>(
                qualifier = StatusDiQualifiers.statusQualifier()
            )
        )
    }
}
