/*
 * Drives the download deletion snackbar: observe collects the event reducer's flow and maps each
 * event onto the content reducer, whose state this view model exposes. Callbacks handed to the
 * snackbar send events back through the event reducer, so the shown content follows that flow.
 * observe must run before either callback is used, since both launch in the scope it stores. The
 * asset is removed and the removal tracked only on dismissal.
 */
package com.veltavo.plus.compositions.snackbars.presentation.viewmodels.downloads

import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.events.DownloadEvent
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadAction
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadsSnackbarReducer
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackBarEvent
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackbarEventsReducer
import com.veltavo.plus.downloads.downloader.domain.usecases.RemoveAssetUseCase
import com.veltavo.plus.events.domain.models.ContentEvent
import com.veltavo.plus.events.domain.usecases.TrackErrorUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeletionSnackBarViewModel(
    private val deletionSnackBarEventReducer: DownloadsSnackbarEventsReducer,
    private val deletionSnackBarReducer: DownloadsSnackbarReducer,
    private val deleteDownloadUseCase: RemoveAssetUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val trackDownloadEventUseCase: TrackErrorUseCase
) : DownloadsViewModel {

    val state = deletionSnackBarReducer.state

    /**
     * Set only by observe; calling either callback before observe throws because the property is
     * still uninitialized.
     */
    private lateinit var scope: CoroutineScope

    override fun observe(coroutineScope: CoroutineScope) {
        scope = coroutineScope

        scope.launch(dispatcherProvider.default) {
            deletionSnackBarEventReducer
                .state
                .collect { event ->
                    handleEvent(event)
                }
        }
    }

    /**
     * A notification shows the snackbar with both callbacks bound; Dismiss and Retry both clear
     * it, including the initial Retry seen on first collection.
     */
    private suspend fun handleEvent(event: DownloadEvent) {
        when (event) {
            is DownloadEvent.Notification -> deletionSnackBarReducer.dispatch(
                DownloadAction.SetContent(
                    event.videoId,
                    event.contentId,
                    event.downloadId,
                    this::onDismissed,
                    this::onActionPerformed
                )
            )
            DownloadEvent.Dismiss,
            DownloadEvent.Retry -> {
                deletionSnackBarReducer.dispatch(DownloadAction.ClearContent)
            }
        }
    }

    /**
     * Only clears the snackbar through a Dismiss event; no asset is removed on this path.
     */
    fun onActionPerformed() {
        scope.launch(dispatcherProvider.default) {
            deletionSnackBarEventReducer.dispatch(DownloadsSnackBarEvent.ActionPerformed)
        }
    }

    /**
     * Clears the content directly, then dispatches Dismissed, which maps to Retry and clears it
     * again through the collector, and then removes the asset.
     */
    fun onDismissed(contentId: String, videoId: String, downloadId: String) {
        scope.launch(dispatcherProvider.default) {
            deletionSnackBarReducer.dispatch(DownloadAction.ClearContent)
            deletionSnackBarEventReducer.dispatch(DownloadsSnackBarEvent.Dismissed)
            // Track the deletion only once the download was removed
            deleteDownloadUseCase.removeAsset(contentId).onSuccess {
                // Skipped when removal fails, so failed deletions are not tracked.
                trackDownloadEventUseCase.trackEvent(ContentEvent.Removed(contentId))
            }
        }
    }
}
