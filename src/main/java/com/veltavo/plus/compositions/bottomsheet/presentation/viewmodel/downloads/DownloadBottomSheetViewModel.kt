package com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetItem
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsNavigationEvent
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DeleteConfirmationStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DownloadErrorDialogViewController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Connects the downloads sheet to its store: the sheet's model, the navigation the sheet asks
 * for, and the confirmation dialog it has pending.
 */
class DownloadBottomSheetViewModel(
    private val sheetState: DownloadsBottomSheetState,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
) {
    private val navigation = MutableSharedFlow<DownloadsNavigationEvent>(extraBufferCapacity = 1)
    private val pendingState = DeleteConfirmationStateHolder()

    /** The sheet's model; DismissEvent closes a shown sheet. */
    val dismissFlow: Flow<DownloadBottomSheetModel> get() = sheetState.state

    /** The confirmation the sheet shows over itself, HiddenItem when there is none. */
    val pendingStateFlow: Flow<DownloadSheetItem> get() = pendingState.state

    fun bottomSheetState(): Flow<DownloadBottomSheetModel> = sheetState.state

    fun navigationEvents(): Flow<DownloadsNavigationEvent> = navigation

    fun navigate(event: DownloadsNavigationEvent) {
        navigation.tryEmit(event)
    }

    /** Asks before deleting: the delete runs only when the confirmation is accepted. */
    fun confirmDelete(title: String, onDelete: () -> Unit) {
        scope.launch {
            pendingState.dispatch(
                DownloadErrorDialogViewController.SetContent(
                    title = title,
                    description = {
                        clearConfirmation()
                        onDelete()
                    },
                    download = ::clearConfirmation,
                )
            )
        }
    }

    private fun clearConfirmation() {
        scope.launch { pendingState.dispatch(DownloadErrorDialogViewController.Clear) }
    }

    /** The sheet was closed: its state is cleared and any pending confirmation dropped. */
    fun cancel() {
        clearConfirmation()
        scope.launch { sheetState.dispatch(DownloadsSheetState.EmptyState) }
    }
}
