package com.veltavo.player.downloadmanager.download.infrastructure.downloadtracker

import com.veltavo.player.downloadmanager.download.infrastructure.mapper.DownloadMapper
import com.veltavo.player.downloadmanager.persistence.models.UpdatedAsset
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import java.util.TimerTask

/**
 * This class is responsible for handling the asynchronous, callback-based API, from DownloadService, into a Download domain entity.
 *
 * @param assetTracker an instance of [DownloadTrackerListener] that will notify the listeners of domain download states
 * @param updatedAssetMapper a mapper that can bridge the gap between persistence and domain layers with regard to DownloadI
 * @param progressCheckTimer this object will check for the download at [PROGRESS_CHECK_INTERVAL]ms while it is active.
 */
internal class DownloadStateTracker(
    private val assetTracker: DownloadTrackerListener,
    private val updatedAssetMapper: DownloadMapper,
    private val progressCheckTimer: DownloadTimer
) : DownloadManager.Listener {
    private var progressTimerTask: TimerTask? = null

    /**
     * Starts a timer if the request is not currently active.
     *
     * @param manager DownloadManager
     */
    private fun startProgressTimer(manager: DownloadManager) {
        // This guard keeps repeated onDownloadChanged calls from stacking several timers that poll
        // at the same time.
        if (progressTimerTask != null) return

        // A delay of 0 runs the first check at once, and later checks follow every 1000 ms. The
        // block runs on the timer's thread, not the caller's.
        progressTimerTask = progressCheckTimer.scheduleTask(0L, PROGRESS_CHECK_INTERVAL) {
            // Checks for download changes while there is a downloading asset
            assetTracker.onDownloadsChanged(
                manager.currentDownloads.filter { it.state == Download.STATE_DOWNLOADING }
                    .map {
                        updatedAssetMapper.toDownloadEntity(
                            download = it,
                            pausedReason = manager.notMetRequirements
                        )
                    }
            )
        }
    }

    /**
     * Stops any timer if currently active.
     *
     */
    private fun stopProgressTimer() {
        progressTimerTask?.cancel()
        progressTimerTask = null
        // Purging drops cancelled tasks from the timer queue; the returned count is unused.
        progressCheckTimer.purge()
    }

    /**
     * This function is responsible for checking if there are any downloading assets and updating the state
     * of the timer based on whether is currently running or not. If there is no active download
     * and the timer is not currently active, it will have no effect.
     *
     * @param manager DownloadManager
     */
    private fun updateProgressTimer(manager: DownloadManager) =
        manager.currentDownloads.any { it.state == Download.STATE_DOWNLOADING }
            .takeIf { it }?.let { startProgressTimer(manager) } ?: stopProgressTimer()

    /**
     * This function is responsible for preparing the update of a download to the [DownloadTrackerListener]
     *
     * @param manager      DownloadManager
     * @param download     Download
     * @param exception    exception optionally passed in to describe the failure that occurred while downloading (may not always be available)
     *
     */
    private fun createUpdatedAsset(
        manager: DownloadManager,
        download: Download,
        exception: Exception?
    ): UpdatedAsset {
        val updatedAsset = updatedAssetMapper.toDownloadEntity(
            download = download,
            pausedReason = manager.notMetRequirements
        )
        assetTracker.onDownloadFailed(updatedAsset, exception)
        return updatedAsset
    }

    companion object {

        /**
         * This constant configures the frequency at which this class will query [DownloadManager] for a new
         * [Download] reference.
         *
         * It also controls the rate at which updates are propagated.
         */
        private const val PROGRESS_CHECK_INTERVAL = 1000L
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        exception: Exception?
    ) {
        // Every change, not only failures, goes through onDownloadFailed, which then decides by
        // state what to persist.
        createUpdatedAsset(downloadManager, download, exception)
        // The timer is re-evaluated after each change, so it stops once the last active download
        // leaves STATE_DOWNLOADING.
        updateProgressTimer(downloadManager)
    }

    override fun onIdle(downloadManager: DownloadManager) {
        super.onIdle(downloadManager)
        // The timer also stops when the manager goes idle, even if no final change event arrives.
        stopProgressTimer()
    }
}
