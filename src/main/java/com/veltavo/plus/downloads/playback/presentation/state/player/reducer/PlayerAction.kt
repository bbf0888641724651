/*
 * Actions for the player reducer: Play carries the content, video and download ids, and Stop
 * carries none.
 */
package com.veltavo.plus.downloads.playback.presentation.state.player.reducer

import com.veltavo.plus.presentation.state.StateAction

sealed class PlayerAction : StateAction {
    data class Play(val contentId: String, val videoId: String, val downloadId: String) : PlayerAction()
    object Stop : PlayerAction()
}
