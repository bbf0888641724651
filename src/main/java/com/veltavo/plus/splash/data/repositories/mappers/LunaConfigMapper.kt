/*
 * Builds a LunaModel from a LocalConfig and an optional Realm. Brand, app name and app version
 * always come from the local config.
 */
package com.veltavo.plus.splash.data.repositories.mappers

import com.veltavo.luna.LunaSdk.InitArgs.Realm
import com.veltavo.plus.data.local.config.models.LocalConfig
import com.veltavo.plus.splash.data.luna.models.LunaModel

internal class LunaConfigMapper {
    fun mapToLunaModel(
        localConfig: LocalConfig,
        realm: Realm?,
        homeTerritoryHint: String
    ) = LunaModel(
        appBrand = localConfig.brand,
        publishingSite = realm?.publishingSite ?: localConfig.publishingSite,
        appConfig = realm?.getConfig() ?: localConfig.config,
        appName = localConfig.appName,
        appVersion = localConfig.appVersionName,
        homeTerritoryHint = homeTerritoryHint
    )
}
