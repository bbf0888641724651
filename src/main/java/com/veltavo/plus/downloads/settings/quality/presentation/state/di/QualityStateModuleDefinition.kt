/*
 * Registers the quality settings reducer and its three mappers in a Koin module. Each registration
 * points at a private object whose invoke builds the instance from the Scope and ignores the
 * ParametersHolder. The reducer is bound under its QualitySettingsReducer interface, so lookups
 * must ask for that type. Its factory pulls the mappers back out of the same scope, so resolving
 * the reducer runs the mapper factories in turn.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.di

import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.QualitySettingsReducer
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.QualityStateReducer
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers.IsVideoQualitySelectedMapper
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers.QualityItemsMapper
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers.SelectedQualityMapper
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QualityStateModuleDefinition : Function1<Module, Unit> {
    /**
     * Lets the object itself serve as the module declaration, since a Function1 of Module is
     * accepted where a Module receiver lambda is expected.
     */
    override fun invoke(it: Module): Unit = defineModule(it)

    // Every definition is a factory, so each lookup builds a new instance.
    fun defineModule(module: Module) {
        // Koin resolves definitions only when requested, so the order of these registrations does
        // not matter.
        module.factory(definition = ReducerFactory)
        module.factory(definition = MapperFactory)
        module.factory(definition = QualitySelectorsStateMapperFactory)
        module.factory(definition = UpdateQualitySelectedMapperFactory)
    }

    private object ReducerFactory : Function2<Scope, ParametersHolder, QualitySettingsReducer> {
        /**
         * Each scope.get() is resolved by the type of the matching constructor parameter: the two
         * mappers from this module and a DispatcherProvider, which this module does not define.
         */
        override fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
        ): QualitySettingsReducer = QualityStateReducer(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }

    private object MapperFactory : Function2<Scope, ParametersHolder, IsVideoQualitySelectedMapper> {
        override fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
        ): IsVideoQualitySelectedMapper = IsVideoQualitySelectedMapper()
    }

    private object QualitySelectorsStateMapperFactory : Function2<Scope, ParametersHolder, QualityItemsMapper> {
        /**
         * The single constructor argument is resolved by type from the same scope.
         */
        override fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
        ): QualityItemsMapper = QualityItemsMapper(scope.get())
    }

    private object UpdateQualitySelectedMapperFactory : Function2<Scope, ParametersHolder, SelectedQualityMapper> {
        override fun invoke(
            scope: Scope,
            parametersHolder: ParametersHolder
        ): SelectedQualityMapper = SelectedQualityMapper()
    }
}
