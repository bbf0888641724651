package com.veltavo.player.downloadmanager

import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceDataSource
import com.veltavo.player.downloadmanager.downloadservice.DownloadServiceController
import com.google.android.exoplayer2.offline.DownloadManager
import kotlinx.coroutines.delay
import com.veltavo.player.downloadmanager.di.KoinHolder

class ReleaseUseCase<OfflineContentMetaData : Any>(
    private val downloadServiceDataSource: DownloadServiceDataSource,
    private val koinInitialiser: KoinInitialiser<OfflineContentMetaData>,
    private val exoDownloadManger: DownloadManager
) {

    companion object {
        /**
         * Ten checks at 100 ms each bound every wait loop to about one second.
         */
        const val MAX_CHECK = 10
    }

    /**
     * - resume and then pause all downloads
     * - release the download service
     * - stop the koin core
     */
    suspend fun release() {
        // An idle manager needs no resume; otherwise downloads are resumed so they can reach an
        // idle state.
        if (!exoDownloadManger.isIdle) {
            // resume the download service, then wait a bounded time for the manager to become idle
            downloadServiceDataSource.resume()

            var processNotFinish = 0
            // Exits when idle or after MAX_CHECK polls, whichever comes first; release continues
            // either way.
            while (processNotFinish < MAX_CHECK) {
                if (exoDownloadManger.isIdle) {
                    break;
                }
                processNotFinish++
                delay(100)
            }
        }

        // pause the download service
        downloadServiceDataSource.pause()

        var processNotFinished = 0
        // Also bounded to about one second, so teardown never blocks indefinitely on the manager.
        while (processNotFinished < MAX_CHECK && exoDownloadManger.isInitialized) {
            // wait a bounded time while the exo download manager is still initialized
            processNotFinished++
            delay(100)
        }

        DownloadServiceController().getService().release() // release the download service

        // Runs before stop so the global core still exists when it is fetched.
        koinInitialiser.loadModules(KoinHolder.getKoin())
        KoinHolder.stop()
    }
}
