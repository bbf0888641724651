/*
 * Forwards the Boolean to the repository's setEnabled as a suspending call, returning its result.
 */
package com.veltavo.plus.downloads.config.domain.usecases

import com.veltavo.plus.downloads.config.domain.repository.DownloadConfigRepository

internal class SetCellularDownloadUseCaseImpl(
    private val repository: DownloadConfigRepository
) : SetDownloadsEnabledUseCase {

    override suspend fun execute(param: Boolean) =
        repository.setEnabled(param)
}
