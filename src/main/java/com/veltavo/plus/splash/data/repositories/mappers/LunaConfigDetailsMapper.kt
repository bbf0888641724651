/*
 * Builds a SessionModel from a LocalConfig. Each field is taken from the Realm when a Realm is
 * given and that field is non-null; otherwise it falls back to the local config value.
 */
package com.veltavo.plus.splash.data.repositories.mappers

import com.veltavo.luna.LunaSdk.InitArgs.Realm
import com.veltavo.plus.data.local.config.models.LocalConfig
import com.veltavo.plus.splash.data.luna.models.SessionModel

internal class LunaConfigDetailsMapper {
    fun mapToSessionModel(localConfig: LocalConfig, realm: Realm?, homeTerritoryHint: String) =
        SessionModel(
            baseUrl = realm?.url ?: localConfig.url,
            realm = realm?.realm ?: localConfig.realm,
            brand = realm?.brand ?: localConfig.brand,
            publishingSite = realm?.publishingSite ?: localConfig.publishingSite,
            appConfig = realm?.getConfig() ?: localConfig.config,
            appName = realm?.appName ?: localConfig.appName,
            appVersionName = realm?.appVersionName ?: localConfig.appVersionName,
            region = realm?.region ?: homeTerritoryHint,
            isFeatureEnabled = realm?.isFeatureEnabled ?: false
        )
}
