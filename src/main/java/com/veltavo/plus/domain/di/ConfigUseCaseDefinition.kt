/*
 * Koin definition that builds the config use case when invoked with a scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.usecases.ConfigUseCase
import com.veltavo.plus.common.config.domain.usecases.ConfigUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfigUseCaseDefinition : Function2<Scope, ParametersHolder, ConfigUseCase> {
    /**
     * The repository comes from the scope by type, and the parameters holder is ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ConfigUseCase =
        ConfigUseCaseImpl(repository = p1.get())
}
