/*
 * Implements StorageInfoProvider from a Context, StorageManager and default UUID, which the
 * constructor takes without storing as properties.
 */
package com.veltavo.player.downloadmanager.storage.infrastructure.providers

import android.content.Context
import android.os.storage.StorageManager
import java.util.UUID

internal class AndroidStorageVolumeProvider(
    context: Context,
    storageManager: StorageManager,
    defaultUuid: UUID
) : StorageInfoProvider {

    companion object
}
