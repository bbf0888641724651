/*
 * Turns a DownloadFile into a flow of DownloadItem progress updates by delegating to the progress
 * repository, adding no state of its own.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.downloads.downloader.domain.models.DownloadItem
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadProgressRepository
import kotlinx.coroutines.flow.Flow

/**
 * Observe the state of a download
 */
class ObserveDownloadStateUseCase(
    private val downloaderRepository: DownloadProgressRepository
) : FlowParamUseCase<DownloadFile, DownloadItem> {
    /**
     * Returns the repository's flow unchanged, so its timing, completion and errors reach
     * collectors as they are.
     */
    override operator fun invoke(param: DownloadFile): Flow<DownloadItem> {
        return downloaderRepository
            .observeDownloadProgress(param)
    }
}
