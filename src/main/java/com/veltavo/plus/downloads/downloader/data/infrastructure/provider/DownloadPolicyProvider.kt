/*
 * Gathers the values needed to initialise downloads from three sources into one
 * DownloadInitConfigParams. Local app config supplies flavour, version, realm, site key and bid;
 * the player gps config supplies the base URL, OS version and debug flag; the home territory
 * repository supplies hth.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.provider

import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.downloads.downloader.data.infrastructure.models.DownloadInitConfigParams
import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository

internal class DownloadPolicyProvider(
    private val localConfigDataSource: LocalConfigDataSource,
    private val playerGpsConfigDataSource: ConfigProvider,
    private val homeTerritoryHintDataSource: HomeTerritoryRepository
) {
    /**
     * Suspends while the sources are read one after another, with the territory fetched last while
     * the object is built; nothing is cached, so every call reads all three again.
     */
    suspend fun getDownloadInitConfigParams(): DownloadInitConfigParams {
        val localConfig = localConfigDataSource.getLocalConfig()
        val playerGpsConfig = playerGpsConfigDataSource.getConfig()
        return DownloadInitConfigParams(
            downloadUrl = playerGpsConfig.gpsBaseUrl,
            osVersion = playerGpsConfig.osVersion,
            appFlavour = localConfig.region,
            appVersion = localConfig.appVersionName,
            realm = localConfig.realm,
            siteLookupKey = localConfig.publishingSite,
            bid = localConfig.brand,
            hth = homeTerritoryHintDataSource.fetchTerritory(),
            isDebug = playerGpsConfig.isDebug
        )
    }
}
