/*
 * Passes a chosen DownloadQuality to the repository's setQuality from a suspending call.
 */
package com.veltavo.plus.downloads.config.domain.usecases

import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.downloads.config.domain.repository.DownloadConfigRepository

internal class SetVideoQualityUseCaseImpl(
    private val repository: DownloadConfigRepository
): SetDownloadQualityUseCase {

    /**
     * Return type follows setQuality's, inferred from the expression body.
     */
    override suspend fun execute(param: DownloadQuality) =
        repository.setQuality(param)
}
