/*
 * Answers two questions about download state transitions: is a paused download moving to a
 * resumable state, and do the states since the last Expired form a restart. No state is kept
 * between calls.
 */
package com.veltavo.player.downloadmanager.eventbus.mapper

import com.veltavo.player.downloadmanager.download.domain.models.DownloadState

internal class DownloadStateMapper<OfflineContentMetaData : Any> {
           companion object {
        private const val RESTART_SEQUENCE_NUM_STATES = 3
    }

    fun isPausedAndResumable(
        lastState: DownloadState?,
        currentState: DownloadState
    ): Boolean {
        // True for Paused followed by any state other than Paused or Removing, for example Paused
        // then Downloading.
        return lastState is DownloadState.Paused
                && (currentState is DownloadState.Paused).not()
                && currentState !is DownloadState.Removing
    }

    // True when the states from the last Expired onwards, followed by currentState,
    // form the sequence Expired -> Downloading -> Downloaded.
    fun matchesRestartSequence(
        stateCache: List<DownloadState>,
        currentState: DownloadState
    ): Boolean {
        if (stateCache.isEmpty()) {
            return false
        }

        // Only the most recent Expired counts; for example, cache [Downloaded, Expired,
        // Downloading] with current Downloaded yields [Expired, Downloading, Downloaded], which
        // matches.
        val lastExpiredIndex = stateCache.indexOfLast { it == DownloadState.Expired }

        if (lastExpiredIndex == -1) {
            return false
        }

        val endStates =
            stateCache.subList(lastExpiredIndex, stateCache.size) + currentState
        return isExpiredDownloadingDownloaded(endStates)
    }

    fun isExpiredDownloadingDownloaded(states: List<DownloadState>): Boolean {
        return states.size == RESTART_SEQUENCE_NUM_STATES &&
                states.get(0) == DownloadState.Expired &&
                states.get(1) == DownloadState.Downloading &&
                states.get(2) == DownloadState.Downloaded
    }
     }
