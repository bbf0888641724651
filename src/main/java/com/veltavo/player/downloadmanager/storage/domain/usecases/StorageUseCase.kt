package com.veltavo.player.downloadmanager.storage.domain.usecases

import com.veltavo.player.downloadmanager.storage.domain.repositories.StorageRepository

/**
 * The Storage UseCases class.
 *
 * @property storageRepository the storage repository
 * @constructor Creates an instance of [StorageUseCase]
 */
class StorageUseCase(
    val storageRepository: StorageRepository
)
