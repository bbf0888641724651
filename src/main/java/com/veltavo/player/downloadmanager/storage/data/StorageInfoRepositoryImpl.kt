/*
 * Declares the StorageRepository implementation, built from a storage data mapper, a storage data
 * source and a coroutine context provider.
 */
package com.veltavo.player.downloadmanager.storage.data

import com.veltavo.player.downloadmanager.coroutines.CoroutineContextProvider
import com.veltavo.player.downloadmanager.storage.data.mappers.StorageDataMapper
import com.veltavo.player.downloadmanager.storage.domain.repositories.StorageRepository

/**
 * StorageModule's repository factory creates each instance, taking all three arguments from the
 * resolving Koin scope.
 */
class StorageInfoRepositoryImpl(
        storageInfoResultMapper: StorageDataMapper,
        private val storageInfoDataSource: StorageDataSource,
        private val dispatcherProvider: CoroutineContextProvider
) : StorageRepository {
}
