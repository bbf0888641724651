/*
 * Saves download settings by passing the DownloadConfig to the repository's saveConfig and
 * returning its result; callers must run it from a coroutine.
 */
package com.veltavo.player.downloadmanager.config.domain.usecases

import com.veltavo.player.downloadmanager.config.domain.models.DownloadConfig
import com.veltavo.player.downloadmanager.config.domain.repositories.DownloadConfigRepository

class SetConfigUseCase(
    private val configRepository: DownloadConfigRepository
) {

    suspend fun setConfig(config: DownloadConfig) = configRepository.saveConfig(config)
}
