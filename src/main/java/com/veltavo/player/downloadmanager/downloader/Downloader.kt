package com.veltavo.player.downloadmanager.downloader

import com.veltavo.player.downloadmanager.download.domain.models.DownloadParams
import com.veltavo.player.downloadmanager.downloader.providers.DownloadUseCaseProvider

/**
 * Builds its own DownloadUseCaseProvider, so each instance holds separate use case references.
 */
class Downloader<OfflineContentMetaData> {

    private val downloadProvider = DownloadUseCaseProvider<OfflineContentMetaData>()
    private val downloadUseCase = downloadProvider.getDownloadStatusUseCase()
    private val assetUseCase = downloadProvider.getDownloadContentUseCase()

    init {
        // Access the provider's other use cases once on creation
        downloadProvider.getDownloadPauseUseCase()
        downloadProvider.getDownloadStartUseCase()
        downloadProvider.getDownloadQueryUseCase()
        downloadProvider.getDownloadRemoveUseCase()
    }

    /**
     * Removes the download with this id: stops it and deletes its stored asset and files.
     */
    suspend fun deleteDownload(downloadId: String) = assetUseCase.deleteDownload(downloadId)

    fun startDownload(downloadParams: DownloadParams<OfflineContentMetaData>) =
        downloadUseCase.startDownload(downloadParams)
}
