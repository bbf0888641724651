/*
 * Turns each emission of the asset list into download lifecycle events (started, progress, paused,
 * resumed, error, completed) by comparing every asset's current state with the last state cached
 * for its download id. Each emission first checks for a resume, then dispatches on the current
 * state, and finally stores that state. The handlers therefore always see the state from the
 * previous emission. Progress milestones are recorded in the event repository, so each threshold
 * is published once per recorded history.
 */
package com.veltavo.player.downloadmanager.eventbus.usecase

import com.veltavo.player.downloadmanager.asset.domain.models.Asset
import com.veltavo.player.downloadmanager.assetmanager.AssetManager
import com.veltavo.player.downloadmanager.download.domain.models.DownloadState
import com.veltavo.player.downloadmanager.event.domain.models.QuartileData
import com.veltavo.player.downloadmanager.eventbus.mapper.DownloadStateMapper
import com.veltavo.player.downloadmanager.eventbus.repository.AssetProgressPublisher
import com.veltavo.player.downloadmanager.eventbus.repository.EventRepository2
import com.veltavo.player.downloadmanager.eventbus.usecase.cache.DownloadStateCache
import com.veltavo.player.downloadmanager.system.infrastructure.providers.Clock
import kotlinx.coroutines.flow.firstOrNull

internal class DownloadProgressUseCase<OfflineContentMetaData : Any>(
    private val assetManager: AssetManager<OfflineContentMetaData>,
    private val stateCache: DownloadStateCache,
    private val repository: AssetProgressPublisher<OfflineContentMetaData>,
    private val timeProvider: Clock,
    private val stateMapper: DownloadStateMapper<OfflineContentMetaData>,
    private val eventDataRepository: EventRepository2,
) {

    /**
     * Suspends for as long as the asset flow keeps emitting, and handles assets one at a time in
     * list order.
     */
    suspend fun collectAssets() {
        assetManager.observeAssets().collect { assets ->
            assets.forEach { asset ->
                handleTransition(asset = asset)

                // Each branch reads the cached state before storeState overwrites it. Expired,
                // Removing, Unknown and any other state publish nothing, but their state is still
                // stored.
                when (asset.downloadMetadata.downloadState) {
                    is DownloadState.Downloading -> processDownloadState(asset = asset)
                    is DownloadState.Paused -> handlePaused(asset)
                    is DownloadState.Failed -> handleNonFailed(asset)
                    is DownloadState.Pending -> handlePending(asset)
                    is DownloadState.Downloaded -> handleDownloading(asset)
                    is DownloadState.Expired -> Unit
                    DownloadState.Removing -> Unit
                    DownloadState.Unknown -> Unit
                    else -> Unit
                }

                // Must stay last, or the next emission's handlers would compare the state with
                // itself and every change check would fail.
                storeState(asset = asset)
            }
        }
    }

    private suspend fun handleDownloading(asset: Asset<OfflineContentMetaData>) {
        val cachedState = getCurrentState(asset = asset)
        // A download with no cached history is handled as an empty list.
        val states = (stateCache.getStates(downloadId = asset.downloadId) ?: emptyList())
        // The completed event is sent only when the cached state was Downloading and the cached
        // history does not match the restart sequence.
        if (cachedState == DownloadState.Downloading) {
            val isRestarted = stateMapper.matchesRestartSequence(
                stateCache = states,
                currentState = asset.downloadMetadata.downloadState
            )
            if (isRestarted.not()) {
                repository.publishCompleted(asset = asset)
            }
        }
    }

    /**
     * Neither branch runs when event data exists and the cached state is not Pending and an event
     * exists, or when the cached state is Expired.
     */
    private suspend fun processDownloadState(asset: Asset<OfflineContentMetaData>) {
        val cachedState = getCurrentState(asset = asset)

        // A Pending to Downloading change not yet marked started publishes started, marks the
        // event record started and skips progress for this emission.
        if (eventDataRepository.hasEventData(asset.downloadId).not() &&
            cachedState == DownloadState.Pending) {
            // The return makes the started emission publish no range progress.
            saveState(asset)
            return
        } else if (eventDataRepository.hasEvent(asset.downloadId).not() &&
            cachedState != DownloadState.Expired) {
            emitProgress(asset = asset)
        }
    }

    /**
     * Publishes the error only on entry into Failed; repeated Failed emissions stay silent because
     * the cached state is then Failed.
     */
    private suspend fun handleNonFailed(asset: Asset<OfflineContentMetaData>) {
        if (getCurrentState(asset) !is DownloadState.Failed) {
            repository.publishError(asset = asset)
        }
    }

    private suspend fun handlePaused(asset: Asset<OfflineContentMetaData>) {
        val pausedState = asset.downloadMetadata.downloadState as? DownloadState.Paused
            ?: return

        val cachedState = getCurrentState(asset = asset)

        // A Paused emission whose reason differs from the cached one publishes paused again.
        if (cachedState is DownloadState.Paused && cachedState.reason == pausedState.reason) {
            return
        } else {
            repository.publishPaused(asset = asset)
        }
    }

    private suspend fun handlePending(asset: Asset<OfflineContentMetaData>) {
        // Runs only the first time a download id is seen, because any cached state, Pending
        // included, returns early.
        if (getCurrentState(asset) != null) return

        // Other assets that are still waiting in the queue
        val pendingCount = assetManager.observeAssets().firstOrNull()
            ?.filter { it.contentId != asset.contentId }
            ?.count { it.downloadMetadata.downloadState is DownloadState.Pending } ?: 0

        // firstOrNull takes the flow's next list rather than the one being processed, and counts 0
        // if the flow ends without emitting.
        repository.publishProgress(asset = asset, totalDownloads = pendingCount)
    }

    private fun getCurrentState(asset: Asset<OfflineContentMetaData>): DownloadState? {
        return stateCache.getLatestState(downloadId = asset.downloadId)
    }

    /**
     * The last event is read once before the loop, so every threshold crossed in one emission
     * computes its speed against the same earlier record.
     */
    private suspend fun emitProgress(asset: Asset<OfflineContentMetaData>) {
        val lastEvent = eventDataRepository.getEvent(asset.downloadId)
        val currentPercent = asset.downloadMetadata.progress

        // Example: progress 60 with a last quartile of 5 keeps 5, 25 and 50, and publishes 25 and
        // 50.
        progressThresholds.filter { currentPercent >= it }
            .forEach {
                // With no stored event the baseline is quartile 0, so every reached threshold
                // fires.
                if ((lastEvent?.quartile ?: 0) < it) {
                    val now = timeProvider.getCurrentTimeMillis()
                    // Without a previous event the speed is 0.
                    val speed = lastEvent?.let {
                        calculateSpeed(
                            now = now,
                            timestamp = lastEvent.timestamp,
                            downloadedBytes = asset.downloadMetadata.downloadedBytes,
                            bytes = lastEvent.bytes
                        )
                    } ?: 0

                    // Saved per threshold, so after a multi-threshold jump the stored quartile is
                    // the highest one crossed.
                    eventDataRepository.saveEvent(
                        asset.downloadId,
                        QuartileData(
                            it,
                            now,
                            asset.downloadMetadata.downloadedBytes
                        )
                    )

                    // The Double speed is truncated toward zero by toInt.
                    repository.publishRangeProgress(
                        asset = asset,
                        rangeIndex = it,
                        rangesInContent = speed.toInt()
                    )
                }
            }
    }

    /**
     * Runs before the state dispatch, so resumed is published ahead of any other event for the
     * same emission.
     */
    private suspend fun handleTransition(asset: Asset<OfflineContentMetaData>) {
        val previous = getCurrentState(asset)
        val current = asset.downloadMetadata.downloadState

        if (stateMapper.isPausedAndResumable(
                lastState = previous,
                currentState = current
            )) {
            repository.publishResumed(asset = asset)
        }
    }

    /**
     * Clearing the events resets the quartile baseline to 0, so thresholds start over after a new
     * start.
     */
    private suspend fun saveState(asset: Asset<OfflineContentMetaData>) {
        repository.publishStarted(asset = asset)
        eventDataRepository.clearEvents(asset.downloadId)
    }

    /**
     * After this call, getLatestState returns this state on the next emission.
     */
    private fun storeState(asset: Asset<OfflineContentMetaData>) {
        stateCache.addState(
            downloadId = asset.downloadId,
            state = asset.downloadMetadata.downloadState
        )
    }

    /**
     * Example: 2,500,000 bytes in 2,000 ms is 20 megabits over 2 s, which is 10.0 Mbps.
     */
    private fun calculateSpeed(
        now: Long, // Now in milliseconds
        timestamp: Long, // Recorded timestamp in milliseconds
        downloadedBytes: Long,
        bytes: Long
    ): Double {
        val timeDelta = now - timestamp // Time difference in milliseconds

        if (timeDelta <= 0) {
            return 0.0 // Avoid division by zero or negative time
        }

        // If fewer bytes are recorded now than before, the speed comes out negative.
        val bytesDelta = downloadedBytes - bytes // Change in downloaded bytes

        // Convert bytes per millisecond to megabits per second (Mbps)
        return (bytesDelta / 125_000.0) / timeDelta * 1000
    }

    companion object {
        /**
         * Must stay in ascending order so that thresholds are published from low to high.
         */
        private val progressThresholds = intArrayOf(5, 25, 50, 75, 95)
    }
}
