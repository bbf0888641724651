/*
 * Turns each PlayerAction into a PlaybackState and publishes it through a StateFlow that starts at
 * Idle. Callers suspend in dispatch while the update runs on the IO dispatcher.
 */
package com.veltavo.plus.downloads.playback.presentation.state.player.reducer

import com.veltavo.plus.downloads.playback.presentation.models.PlaybackState
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class PlayerReducerImpl(private val dispatcherProvider: DispatcherProvider) : PlayerReducer {

    /**
     * Collectors always get the latest value, so a late subscriber immediately sees the current
     * playback state.
     */
    override val state = MutableStateFlow<PlaybackState>(PlaybackState.Idle)

    override suspend fun dispatch(action: PlayerAction) {
        withContext(dispatcherProvider.io()) {
            val newState = when (action) {
                is PlayerAction.Stop -> PlaybackState.Idle
                is PlayerAction.Play -> PlaybackState.Playing(
                    contentId = action.contentId,
                    videoId = action.videoId,
                    downloadId = action.downloadId
                )
            }
            // StateFlow compares by equality, so dispatching Stop while already Idle notifies no
            // collector.
            state.value = newState
            newState
        }
    }
}
