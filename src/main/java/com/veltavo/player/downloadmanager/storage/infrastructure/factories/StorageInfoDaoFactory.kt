package com.veltavo.player.downloadmanager.storage.infrastructure.factories

import com.veltavo.player.downloadmanager.storage.infrastructure.StorageGateway

/**
 * The factory class for Storage Info DAOs.
 *
 * @property storageStatsManagerInfoDao the DAO returned when the legacy one is not requested
 * @property legacyAndroidStorageInfoDao the DAO returned when the legacy one is requested
 * @constructor Creates an instance of [StorageInfoDaoFactory]
 */
class StorageInfoDaoFactory(
    private val storageStatsManagerInfoDao: StorageGateway,
    private val legacyAndroidStorageInfoDao: StorageGateway
) {

    /**
     * Method for selecting the correct StorageInfoDao given a parameter check.
     *
     * @param useLegacy only return legacy storage info if true
     * @return [StorageGateway]
     */
    fun selectDao(useLegacy: Boolean) =
        if (useLegacy) {
            // Chosen when the API level is below the minimum, as decided by
            // SdkAwareStorageInfoDao.
            legacyAndroidStorageInfoDao
        } else {
            // Default path for every other API level; both DAOs are injected up front, so
            // selection never creates a new instance.
            storageStatsManagerInfoDao
        }
}
