package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadAssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadErrorMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadParamsMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import com.veltavo.plus.downloads.downloader.data.models.DownloadAsset
import com.veltavo.plus.downloads.downloader.data.models.DownloadAssetModel
import com.veltavo.plus.downloads.downloader.data.models.DownloadParamsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The [DownloadRepositoryImpl] class passes download requests on to the downloader of the download manager
 * and maps its results to our own models.
 *
 * @property downloadManagerProvider The download manager provider to use.
 */
class DownloadRepositoryImpl internal constructor(
    private val downloadManagerProvider: DownloadManagerProvider,
    private val downloadRequestParamMapper: DownloadParamsMapper,
    private val assetMapper: DownloadAssetMapper,
    private val downloadsErrorMapper: DownloadErrorMapper
) : DownloadProgressSource {

    /**
     * Passes the given [downloadId] on to the downloader and returns its result.
     *
     * @param downloadId The id of the download
     */
    override suspend fun cancelTask(downloadId: String): Result<Unit> =
        downloadManagerProvider.getDownloader().deleteDownload(
            downloadId
        )

    /**
     * Will request a download to begin for the given [downloadRequestParam].
     *
     * @param downloadRequestParam A [DownloadParamsModel]
     *
     * @return The current state of the download task
     */
    override fun observeProgress(downloadRequestParam: DownloadParamsModel): Flow<DownloadAssetModel> =
        DownloadStateFlow(
            downloadManagerProvider.getDownloader().startDownload(downloadRequestParamMapper.map(downloadRequestParam)),
            this
        ).catch {
            // Any throwable from starting the download, from the upstream or from mapping an asset
            // is rethrown as the error mapper's throwable, so collectors only ever see mapped
            // errors. The catch sits downstream of the mapping, so a failure in the asset mapper
            // is mapped here too. An exception thrown by the collector of this flow itself is not
            // caught here, because catch only handles upstream failures.
            throw downloadsErrorMapper.mapThrowable(it)
        }

    /**
     * A flow to collect and map the current download state from the SDK
     *
     * @property upstream The flow of the downloaded asset donwload state
     * @property repository The repository which holds mapping logic
     */
    private class DownloadStateFlow(
        private val upstream: Flow<Asset<DownloadAsset>>,
        private val repository: DownloadRepositoryImpl
    ) : Flow<DownloadAssetModel> {

        /**
         * This will collect the upstream [Asset] and emit a mapped [DownloadAssetModel] back to [collector].
         */
        override suspend fun collect(collector: FlowCollector<DownloadAssetModel>) =
            upstream.collect(DownloadStateCollector(collector, repository))

        /**
         * The collector for download state
         *
         * @property downstream The collector as proved by the [collect] method. These values are what the
         * [observeProgress] method will receive.
         */
        private class DownloadStateCollector(
            private val downstream: FlowCollector<DownloadAssetModel>,
            private val repository: DownloadRepositoryImpl
        ) : FlowCollector<Asset<DownloadAsset>> {

            /**
             * Emits the incoming state to downstream, with the SDK value mapped to our internal
             * model value in [DownloadAssetModel].
             */
            override suspend fun emit(value: Asset<DownloadAsset>) =
                downstream.emit(repository.assetMapper.map(value))
        }
    }
}
