/*
 * Exposes the repository's stream of all download entries as a parameterless use case, with no
 * filtering or mapping applied, so each emission is a whole list.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEntry
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow

class GetDownloadsUseCase(
    private val repository: DownloadRepository
) : FlowUseCase<List<DownloadEntry>> {
    override fun invoke(): Flow<List<DownloadEntry>> = repository.getAllDownloads()
}
