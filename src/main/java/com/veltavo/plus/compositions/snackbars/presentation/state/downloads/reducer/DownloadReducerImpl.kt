/*
 * Holds the downloads snackbar state in a StateFlow and replaces it on each dispatched action,
 * computing the new value on the default dispatcher. SetContent builds a visible Content from the
 * action alone, while ClearContent hides an existing Content and leaves Empty unchanged.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer

import com.veltavo.plus.compositions.snackbars.presentation.models.downloads.DownloadSnackbar
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class DownloadReducerImpl(private val dispatcherProvider: DispatcherProvider) : DownloadsSnackbarReducer {
    override val state = MutableStateFlow<DownloadSnackbar>(DownloadSnackbar.Empty)

    override suspend fun dispatch(action: DownloadAction) {
        state.value = withContext(dispatcherProvider.default) {
            // The when covers the sealed DownloadAction without an else branch, so a new action
            // type will not compile until it gets a branch here.
            when (action) {
                is DownloadAction.SetContent -> reduceSetContent(action)
                is DownloadAction.ClearContent -> clearContent()
            }
        }
    }

    /**
     * Example: a visible Content becomes a copy with isVisible false and contentId blanked,
     * keeping videoId, downloadId and both callbacks.
     */
    private fun clearContent(): DownloadSnackbar =
        when (val currentContentState = state.value) {
            is DownloadSnackbar.Content -> currentContentState.copy(
                isVisible = false, contentId = ""
            )
            else -> currentContentState
        }

    private fun reduceSetContent(action: DownloadAction.SetContent): DownloadSnackbar {
        clearContent()
        // Every field comes from the action, whatever the current state, so the ids and callbacks
        // all belong to the new download.
        return DownloadSnackbar.Content(
            isVisible = true,
            videoId = action.videoId,
            contentId = action.contentId,
            downloadId = action.downloadId,
            onDismissed = action.onDismissed,
            onActionPerformed = action.onActionPerformed
        )
    }
}
