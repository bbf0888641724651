/*
 * Lists the three actions the screen reducer accepts; the reducer maps each one to exactly one
 * download state.
 */
package com.veltavo.plus.downloads.playback.presentation.state.screen.reducer

import com.veltavo.plus.downloads.playback.presentation.models.ListState
import com.veltavo.plus.presentation.state.StateAction

sealed class ScreenAction : StateAction {
    /**
     * The reducer stores playbackId as the state's downloadId.
     */
    data class Open(val contentId: String, val videoId: String, val playbackId: String) : ScreenAction()
    data class SetContent(val listState: ListState) : ScreenAction()
    object Idle : ScreenAction()
}
