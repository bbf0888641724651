/*
 * Cancels a download by passing its id straight to the progress repository; any failure comes back
 * inside the returned Result rather than being thrown.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.SuspendUseCase
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadProgressRepository

class CancelDownloadUseCase(private val repository: DownloadProgressRepository) : SuspendUseCase<String, Result<Unit>> {

    override suspend fun execute(id: String): Result<Unit> {
        return repository.cancelDownload(id)
    }
}
