/*
 * Keeps an in-memory history of download states for each download id, in the order they were
 * added, so callers can read the whole sequence or only the latest state.
 */
package com.veltavo.player.downloadmanager.eventbus.usecase.cache

import com.veltavo.player.downloadmanager.download.domain.models.DownloadState

internal class DownloadStateCache {
    private val statesByDownloadId = mutableMapOf<String, MutableList<DownloadState>>()

    fun getStates(downloadId: String): List<DownloadState>? {
        return statesByDownloadId[downloadId]
    }

    fun getLatestState(downloadId: String): DownloadState? {
        // Returns null for an id that was never added; otherwise the last element is the state
        // added most recently.
        return statesByDownloadId[downloadId]?.lastOrNull()
    }

    fun addState(downloadId: String, state: DownloadState) {
        statesByDownloadId.getOrPut(downloadId, ::mutableListOf).add(state)
    }
}
