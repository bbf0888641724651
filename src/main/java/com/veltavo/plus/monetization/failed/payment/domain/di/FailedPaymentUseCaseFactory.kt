/*
 * Supplies PaymentStatusUseCase as a GetPaymentFailedStatusImpl over the repository bound under
 * FailedPaymentDataQualifiers. FailedPaymentDataModule binds that repository to the mediator-gated
 * decorator.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.data.di.FailedPaymentDataQualifiers
import com.veltavo.plus.monetization.failed.payment.domain.usecases.GetPaymentFailedStatusImpl
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/*
 * We provide use case that is hooked into a decorated/overriden "payment status" repo providing status items
 */
object FailedPaymentUseCaseFactory : (Scope, ParametersHolder) -> PaymentStatusUseCase {
    /**
     * Only this factory asks for the failed-payment qualifier. The check and clear factories use
     * the status qualifier, so their repository calls skip the mediator check that applies here.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentStatusUseCase =
        GetPaymentFailedStatusImpl(
            repository = scope.get(PaymentStatusRepository::class, qualifier = FailedPaymentDataQualifiers.qualifier()),
        )
}
