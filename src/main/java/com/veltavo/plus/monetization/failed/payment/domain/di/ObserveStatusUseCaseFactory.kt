/*
 * Supplies UpdatePaymentStatusUseCase as a SetPaymentFailedImpl over FailedPaymentRepository. That
 * is a different repository type from the PaymentStatusRepository used by the other use cases.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.domain.usecases.SetPaymentFailedImpl
import com.veltavo.plus.monetization.failed.payment.domain.usecases.UpdatePaymentStatusUseCase
import com.veltavo.plus.monetization.status.domain.repositories.FailedPaymentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserveStatusUseCaseFactory : (Scope, ParametersHolder) -> UpdatePaymentStatusUseCase {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdatePaymentStatusUseCase {
        // No qualifier is given, so the default FailedPaymentRepository binding is used.
        return SetPaymentFailedImpl(scope.get<FailedPaymentRepository>())
    }
}
