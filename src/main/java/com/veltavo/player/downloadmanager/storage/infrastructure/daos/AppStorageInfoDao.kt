package com.veltavo.player.downloadmanager.storage.infrastructure.daos

import android.content.Context
import com.veltavo.player.downloadmanager.storage.infrastructure.StorageGateway
import com.veltavo.player.downloadmanager.system.infrastructure.providers.SystemEventProvider

/**
 * A Data Access Object backed by an app storage data provider.
 *
 * @property appStorageDataProvider the data source
 * @constructor Creates an instance of [AppStorageInfoDao]
 */
internal class AppStorageInfoDao(
    applicationContext: Context,
    private val appStorageDataProvider: SystemEventProvider
) : StorageGateway {
    /**
     * An empty companion object still lets extension members be declared on
     * AppStorageInfoDao.Companion.
     */
    companion object
}
