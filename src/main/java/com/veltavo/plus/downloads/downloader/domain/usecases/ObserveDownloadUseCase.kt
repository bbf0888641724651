package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.AssetDownloadRequest
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEvent
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow

/**
 * Observe a download
 */
class ObserveDownloadUseCase(
    private val repository: DownloadRepository
) : FlowParamUseCase<AssetDownloadRequest, arrow.core.Option<DownloadEvent>> {
    /**
     * Errors come inside each emitted arrow.core.Option value rather than ending the flow, so
     * collectors should read every emission instead of catching exceptions.
     */
    override operator fun invoke(param: AssetDownloadRequest): Flow<arrow.core.Option<DownloadEvent>> {
        return repository
            .observeDownload(param)
    }
}
