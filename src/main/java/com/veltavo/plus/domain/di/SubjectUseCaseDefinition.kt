/*
 * Koin definition that builds the flag-disable use case from a scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.DataQualifiers
import com.veltavo.plus.domain.usecases.FlagDisableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubjectUseCaseDefinition : Function2<Scope, ParametersHolder, FlagDisableUseCase> {
    /**
     * Its one dependency is looked up under the subject qualifier, the same lookup the flag-enable
     * definition makes.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FlagDisableUseCase =
        FlagDisableUseCase(p1.get(qualifier = DataQualifiers.subjectQualifier()))
}
