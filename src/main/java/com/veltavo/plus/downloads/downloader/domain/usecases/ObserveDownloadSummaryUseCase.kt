/*
 * Publishes a DownloadEpisode summary stream taken from the repository's active downloads, with no
 * parameters and no extra transformation.
 */
package com.veltavo.plus.downloads.downloader.domain.usecases

import com.veltavo.plus.domain.FlowUseCase
import com.veltavo.plus.downloads.downloader.domain.models.DownloadEpisode
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import kotlinx.coroutines.flow.Flow

/**
 * Observe summary of downloads
 */
class ObserveDownloadSummaryUseCase(
    private val repository: DownloadRepository
) : FlowUseCase<DownloadEpisode> {

    /**
     * Gets summary
     */
    override fun invoke(): Flow<DownloadEpisode> {
        // The active-downloads flow already yields DownloadEpisode, so it is returned directly.
        return repository
            .observeActiveDownloads()
    }
}
