/*
 * Koin definition that builds the use case returning all user terms.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.userterms.GetAllUserTermUseCase
import com.veltavo.plus.domain.usecases.userterms.UserTermsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserTermsUseCaseImplDefinition : Function2<Scope, ParametersHolder, GetAllUserTermUseCase> {
    /**
     * All three collaborators are resolved from the scope by type, so each needs a Koin definition
     * or resolution throws when this runs.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): GetAllUserTermUseCase =
        UserTermsUseCaseImpl(
            userListUseCase = p1.get(),
            userTermsSettings = p1.get(),
            userTermsProvider = p1.get()
        )
}
