/*
 * Actions for the downloads snackbar reducer: one hides the snackbar currently shown, the other
 * shows it for a download along with its ids and callbacks.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer

import com.veltavo.plus.presentation.state.StateAction

sealed class DownloadAction : StateAction {
    object ClearContent : DownloadAction()

    data class SetContent(
        val videoId: String,
        val contentId: String,
        val downloadId: String,
        val onDismissed: (String, String, String) -> Unit,
        val onActionPerformed: () -> Unit
    ) : DownloadAction()
}
