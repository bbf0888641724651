/*
 * Builds the failed-payment decorator from three collaborators taken from the Koin scope. The
 * first is the PaymentStatusRepository bound under the status qualifier, which becomes the inner
 * repository. The other two are the FailedPaymentMediator and the DispatcherProvider.
 */
package com.veltavo.plus.monetization.failed.payment.data.di

import com.veltavo.monetization.failed.payment.data.api.mediators.FailedPaymentMediator
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.monetization.failed.payment.data.repositories.FailedPaymentRepositoryImpl
import com.veltavo.plus.monetization.status.di.StatusDiQualifiers
import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FailedPaymentRepositoryFactory : (Scope, ParametersHolder) -> PaymentStatusRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaymentStatusRepository {
        // The status qualifier must be used here. Asking for
        // FailedPaymentDataQualifiers.qualifier() would resolve to this same factory, which
        // FailedPaymentDataModule registers under that qualifier.
        val qualifier = StatusDiQualifiers.statusQualifier()
        return FailedPaymentRepositoryImpl(
            scope.get(
                clazz = PaymentStatusRepository::class,
                qualifier = qualifier
            ),
            scope.get(
                clazz = FailedPaymentMediator::class
            ),
            scope.get(
                DispatcherProvider::class
            )
        )
    }
}
