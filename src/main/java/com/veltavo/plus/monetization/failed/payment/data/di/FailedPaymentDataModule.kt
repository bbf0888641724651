/*
 * Adds to a Koin module the qualified PaymentStatusRepository binding that
 * FailedPaymentUseCaseFactory later resolves.
 */
package com.veltavo.plus.monetization.failed.payment.data.di

import com.veltavo.plus.monetization.status.domain.repositories.PaymentStatusRepository
import org.koin.core.module.Module

object FailedPaymentDataModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // This is a factory binding, not a single, so each lookup builds a new decorator.
        module.factory<PaymentStatusRepository>(qualifier = FailedPaymentDataQualifiers.qualifier()) { FailedPaymentRepositoryFactory.invoke(this, it) }
    }
}
