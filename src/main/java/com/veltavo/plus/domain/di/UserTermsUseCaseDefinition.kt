/*
 * Koin definition that supplies the user terms provider.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.userterms.UserTermsProvider
import com.veltavo.plus.domain.usecases.userterms.UserTermsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserTermsUseCaseDefinition : Function2<Scope, ParametersHolder, UserTermsProvider> {
    /**
     * Neither the scope nor the parameters are used, and each call builds a new implementation
     * with no dependencies.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): UserTermsProvider = UserTermsRepositoryImpl()
}
