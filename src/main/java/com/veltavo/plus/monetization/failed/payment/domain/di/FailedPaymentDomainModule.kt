/*
 * Registers the failed-payment use cases in a Koin module: five interfaces as factory bindings,
 * each delegating to its factory object, plus FailedPaymentFlag as a single. A caller applies this
 * object to a Module, and each factory resolves its repositories from the scope only at lookup
 * time.
 */
package com.veltavo.plus.monetization.failed.payment.domain.di

import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentCheckUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentFlag
import com.veltavo.plus.monetization.failed.payment.domain.usecases.FailedPaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.PaymentStatusUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.SavePaymentFlagUseCase
import com.veltavo.plus.monetization.failed.payment.domain.usecases.UpdatePaymentStatusUseCase
import org.koin.core.module.Module

object FailedPaymentDomainModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.registerUseCases()
    }

    private fun Module.registerUseCases() {
        // In each lambda, the Koin scope is passed as this and the ParametersHolder as it.
        factory<PaymentStatusUseCase> { FailedPaymentUseCaseFactory.invoke(this, it) }
        factory<UpdatePaymentStatusUseCase> { ObserveStatusUseCaseFactory.invoke(this, it) }
        factory<SavePaymentFlagUseCase> { SyncStatusUseCaseFactory.invoke(this, it) }
        factory<FailedPaymentCheckUseCase> { CheckPaymentStatusUseCaseFactory.invoke(this, it) }
        factory<FailedPaymentStatusUseCase> { ClearPaymentStatusUseCaseFactory.invoke(this, it) }
        // Because this is a single, one FailedPaymentFlagStore is shared by every consumer in the
        // Koin container, unlike the per-lookup factories above.
        single<FailedPaymentFlag> { PaymentUseCaseProviderFactory.invoke(this, it) }
    }
}
