package com.veltavo.player.downloadmanager.storage.domain.di

import com.veltavo.player.downloadmanager.storage.data.StorageModule
import com.veltavo.player.downloadmanager.storage.domain.usecases.StorageUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Class that includes all needed definitions for the Storage Use Cases Module.
 *
 * @constructor Creates an instance of [StorageDomainModules]
 */
class StorageDomainModules {

    /**
     * Returns the data-layer storage modules followed by this use case module, so the
     * StorageRepository that the factory resolves must be defined in StorageModule.
     */
    fun getModules(): List<Module> {
        return StorageModule().getModules() + module {
            factory {
                // A factory definition builds a new StorageUseCase on every injection.
                StorageUseCase(
                    storageRepository = get()
                )
            }
        }
    }
}
