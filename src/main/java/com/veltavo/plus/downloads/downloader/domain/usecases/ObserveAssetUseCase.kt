package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowParamUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadStatus
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow

/**
 * Observe asset tracked downloading
 */
class ObserveAssetUseCase(
    private val repository: DownloadRepository
) : FlowParamUseCase<String, arrow.core.Option<DownloadStatus>> {

    /**
     * The param is an asset id; status errors are wrapped per emission in arrow.core.Option, so the
     * flow can keep going after a failed update.
     */
    override operator fun invoke(param: String): Flow<arrow.core.Option<DownloadStatus>> {
        return repository
            .observeDownloadStatus(param)
    }
}
