/*
 * Creates the FailedPaymentFlag instance as a new FailedPaymentFlagStore with no dependencies.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentFlag
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentFlagStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentUseCaseProviderFactory : (Scope, ParametersHolder) -> FailedPaymentFlag {
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): FailedPaymentFlag {
        // The domain module registers this as single, so the store returned here is shared within
        // the Koin container.
        return FailedPaymentFlagStore()
    }
}
