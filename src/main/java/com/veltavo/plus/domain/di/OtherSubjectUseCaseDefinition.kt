/*
 * Koin definition that builds the flag-enable use case from a scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.DataQualifiers
import com.veltavo.plus.domain.usecases.FlagEnableUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtherSubjectUseCaseDefinition : Function2<Scope, ParametersHolder, FlagEnableUseCase> {
    /**
     * Its one dependency is looked up under the subject qualifier, the same lookup the
     * flag-disable definition makes.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FlagEnableUseCase =
        FlagEnableUseCase(p1.get(qualifier = DataQualifiers.subjectQualifier()))
}
