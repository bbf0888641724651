/*
 * Reads the current download settings by forwarding to the repository's getConfig, so callers must
 * run it from a coroutine.
 */
package com.veltavo.player.downloadmanager.config.domain.usecases

import com.veltavo.player.downloadmanager.config.domain.repositories.DownloadConfigRepository

class GetConfigUseCase(
    private val configRepository: DownloadConfigRepository
) {

    suspend fun getConfig() = configRepository.getConfig()
}
