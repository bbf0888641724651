/*
 * Builds the IAP checkout repository for Koin, resolving its Luna source and dispatcher provider
 * from the scope.
 */
package com.veltavo.plus.common.iap.data.di

import com.veltavo.plus.common.iap.data.repositories.IapCheckoutRepositoryImpl
import com.veltavo.plus.common.iap.domain.repositories.IapCheckoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IapRepositoryFactory : Function2<Scope, ParametersHolder, IapCheckoutRepository> {
    /**
     * Parameters passed by the caller go unused; every invocation constructs a fresh repository.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) : IapCheckoutRepository = IapCheckoutRepositoryImpl(
        luna = scope.get(),
        dispatcherProvider = scope.get(),
    )
}
