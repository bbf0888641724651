/*
 * Turns each snackbar event into a DownloadEvent and publishes it as the latest value of a state
 * flow that observers collect.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events

import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.events.DownloadEvent
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DownloadsSnackBarEventReducer(
    private val dispatcherProvider: DispatcherProvider
) : DownloadsSnackbarEventsReducer {

    /**
     * Starts at Retry, so a collector's first value asks the view model to clear the snackbar
     * content.
     */
    override val state: MutableStateFlow<DownloadEvent> = MutableStateFlow(DownloadEvent.Retry)

    override suspend fun dispatch(event: DownloadsSnackBarEvent): Unit = withContext(dispatcherProvider.io) {
        // StateFlow drops a value equal to the current one, so two identical Notify events in a
        // row, or repeated Dismissed events, emit only once.
        state.value = when (event) {
            is DownloadsSnackBarEvent.Notify -> DownloadEvent.Notification(event.contentId, event.videoId, event.downloadId)
            is DownloadsSnackBarEvent.ActionPerformed -> DownloadEvent.Dismiss
            is DownloadsSnackBarEvent.Dismissed -> DownloadEvent.Retry
        }
    }
}
