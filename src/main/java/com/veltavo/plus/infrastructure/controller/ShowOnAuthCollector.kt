package com.veltavo.plus.infrastructure.controller

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects initialisation flags from the download manager and starts the owner's observers for
 * each true value.
 */
class ShowOnAuthCollector(
    private val owner: DownloadErrorDialogViewController,
    private val context: Context
) : FlowCollector<Boolean> {
    // Starts observing download failures once the download manager reports it is initialised.
    override suspend fun emit(value: Boolean) {
        // A false value means the manager is not ready, so nothing is observed yet.
        if (!value) return
        // This call suspends while the failure flow is collected, so the next line runs only once
        // that flow ends.
        owner.observeFailedDownloads()
        owner.observeDownloadEvents(context)
    }
}
