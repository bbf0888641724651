package com.veltavo.player.downloadmanager.storage.infrastructure.daos

import com.veltavo.player.downloadmanager.storage.infrastructure.StorageGateway
import com.veltavo.player.downloadmanager.storage.infrastructure.factories.StorageInfoDaoFactory
import com.veltavo.player.downloadmanager.system.infrastructure.controllers.ApiLevelCheck

/**
 * A [StorageGateway] that holds the DAO selected by [StorageInfoDaoFactory]
 * according to the SDK version check.
 *
 * @param storageInfoDaoFactory used to select the correct dao
 * @param sdkVersionController used to decide whether the legacy dao is selected
 * @constructor Creates an instance of [SdkAwareStorageInfoDao]
 */
internal class SdkAwareStorageInfoDao(
    storageInfoDaoFactory: StorageInfoDaoFactory,
    sdkVersionController: ApiLevelCheck
) : StorageGateway {

    /**
     * The SDK check runs once, at construction, so the selected DAO stays fixed for the lifetime
     * of this instance.
     */
    private val useLegacy = sdkVersionController.isBelowMinApi()
    /**
     * Depends on useLegacy, so it must stay declared after it; property initializers run in
     * declaration order.
     */
    private val storageInfoDao = storageInfoDaoFactory.selectDao(useLegacy)

}
