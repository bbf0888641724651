/*
 * Exposes the stored download configuration as a Flow by passing the repository's observation
 * straight through, with no mapping or filtering.
 */
package com.veltavo.plus.downloads.config.domain.usecases

import com.veltavo.plus.downloads.config.domain.models.DownloadConfig
import com.veltavo.plus.downloads.config.domain.repository.DownloadConfigRepository
import kotlinx.coroutines.flow.Flow

internal class GetDownloadConfigUseCaseImpl(
    private val repository: DownloadConfigRepository
): DownloadConfigUseCase {

    override fun invoke(): Flow<DownloadConfig> =
        repository.observeConfig()
}
