package com.veltavo.plus.splash.domain.usecases

import com.veltavo.plus.LunaSdkInitializer
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.hometerritory.data.HomeTerritoryRepository
import com.veltavo.plus.splash.data.luna.models.RealmInitModel

/**
 * Resolves the region the content is served for (the home territory hint, else the app's own
 * region), keeps it on the device, and opens the app's realm on the backend for it.
 */
class ResolveContentRegionUseCase(
    private val repository: HomeTerritoryRepository,
    private val localConfigDataSource: LocalConfigDataSource,
    private val lunaSdkInitializer: LunaSdkInitializer,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val localConfig = localConfigDataSource.config
        repository.saveTerritory(repository.fetchTerritory().ifEmpty { localConfig.region })
        lunaSdkInitializer.updateLunaConfig(
            RealmInitModel(
                url = localConfig.url,
                realm = localConfig.realm,
                config = localConfig.config,
                brand = localConfig.appName,
                appVersion = localConfig.appVersionName,
                product = localConfig.brand,
            ),
        )
    }
}
