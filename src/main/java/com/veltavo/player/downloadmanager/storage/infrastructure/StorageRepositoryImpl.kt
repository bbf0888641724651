package com.veltavo.player.downloadmanager.storage.infrastructure

import com.veltavo.player.downloadmanager.storage.data.StorageDataSource
import com.veltavo.player.downloadmanager.storage.infrastructure.mappers.StorageInfraMapper

/**
 * Storage data source backed by a storage info DAO.
 *
 * @property storageInfoDao the selected provider
 * @param storageErrorMapper the storage error mapper
 * @constructor creates a [StorageRepositoryImpl]
 */
internal class StorageRepositoryImpl(
    private val storageInfoDao: StorageGateway,
    storageErrorMapper: StorageInfraMapper
) : StorageDataSource
