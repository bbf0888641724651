package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation

import com.veltavo.plus.presentation.state.StateAction

/**
 * What DeleteConfirmationStateHolder is told: show the confirmation with its header, the action
 * that confirms (deletes) and the one that dismisses it, or clear it.
 */
sealed class DownloadErrorDialogViewController : StateAction {
    data class SetContent(
        val title: String,
        val description: () -> Unit,
        val download: () -> Unit,
    ) : DownloadErrorDialogViewController()

    object Clear : DownloadErrorDialogViewController()
}
