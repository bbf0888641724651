package com.veltavo.player.downloadmanager.storage.infrastructure.daos

import android.content.Context
import android.os.UserHandle
import com.veltavo.player.downloadmanager.storage.infrastructure.StorageGateway
import com.veltavo.player.downloadmanager.storage.infrastructure.providers.StorageInfoProvider

/**
 * A Data Access Object backed by a storage volume provider.
 *
 * @property storageVolumeProvider the data source
 * @constructor Creates an instance of [VolumeStorageInfoDao]
 */
internal class VolumeStorageInfoDao(
    context: Context,
    userHandle: UserHandle,
    private val storageVolumeProvider: StorageInfoProvider
    ) : StorageGateway
