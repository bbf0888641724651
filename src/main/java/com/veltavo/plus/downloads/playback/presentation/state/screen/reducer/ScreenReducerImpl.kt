/*
 * Turns each screen action into a new DownloadState and publishes it on a StateFlow that starts as
 * Empty. The new state depends only on the latest action, never on the previous state.
 */
package com.veltavo.plus.downloads.playback.presentation.state.screen.reducer

import com.veltavo.plus.downloads.playback.presentation.models.DownloadState
import kotlinx.coroutines.flow.MutableStateFlow

class ScreenReducerImpl : ScreenReducer {
    override val state: MutableStateFlow<DownloadState> = MutableStateFlow(DownloadState.Empty)

    override suspend fun dispatch(action: ScreenAction) {
        val newState = when (action) {
            ScreenAction.Idle -> DownloadState.Empty
            is ScreenAction.Open -> DownloadState.Initializing(contentId = action.contentId, videoId = action.videoId, downloadId = action.playbackId)
            is ScreenAction.SetContent -> DownloadState.Content(action.listState)
        }
        // Setting value notifies collectors, but StateFlow skips the update when the new state
        // equals the current one.
        state.value = newState
    }
}
