/*
 * Sends a request's id and progress to the download repository's progress update and returns that
 * Result, under the RemoveDownloadUseCase contract.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.downloads.downloader.domain.models.DownloadRequestParams
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository

class QueueDownloadUseCase(private val downloadAssetsRepository: DownloadRepository) : RemoveDownloadUseCase {

    override suspend fun execute(params: DownloadRequestParams): Result<Unit> {
        return downloadAssetsRepository.updateProgress(params.id, params.progress)
    }
}
