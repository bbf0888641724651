/*
 * Builds the Koin module list for storage by adding one local module to the modules from
 * StorageModules. The local module registers the data mapper and the repository. Each definition
 * is a private object implementing Koin's (Scope, ParametersHolder) function type, so it is passed
 * directly as a factory definition. The repository takes its dependencies from the resolving
 * scope, so they must be declared in a loaded module.
 */
package com.veltavo.player.downloadmanager.storage.data

import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.storage.data.mappers.StorageDataMapper
import com.veltavo.player.downloadmanager.storage.di.StorageModules
import com.veltavo.player.downloadmanager.storage.domain.repositories.StorageRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

class StorageModule {

    fun getModules(): List<Module> {
        // The function reference has type (Module) -> Unit, which Kotlin accepts as the Module.()
        // -> Unit declaration that module() expects.
        return StorageModules().createModules() + module(moduleDeclaration = StorageModuleDefinition::defineModule)
    }

    private object StorageModuleDefinition {

        // Both definitions are registered as factories, so each lookup creates a new instance.
        fun defineModule(module: Module) {
            module.factory(definition = ResultMapperDefinition)
            module.factory(definition = RepositoryDefinition)
        }

        private object ResultMapperDefinition : (Scope, ParametersHolder) -> StorageDataMapper {
            override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StorageDataMapper {
                return StorageDataMapper()
            }
        }

        private object RepositoryDefinition : (Scope, ParametersHolder) -> StorageRepository {
            override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StorageRepository {
                // Each scope.get() infers its type from the parameter, so the mapper comes from
                // ResultMapperDefinition; Koin throws if a type has no definition.
                return StorageInfoRepositoryImpl(
                        storageInfoResultMapper = scope.get(),
                        storageInfoDataSource = scope.get(),
                        dispatcherProvider = scope.get()
                )
            }
        }
    }
}
