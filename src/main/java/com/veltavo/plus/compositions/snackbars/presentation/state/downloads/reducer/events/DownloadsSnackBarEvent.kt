/*
 * Three inputs of the downloads snackbar event reducer: a notification with content, video and
 * download ids, a performed action, and a dismissal.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events

import com.veltavo.plus.presentation.state.StateAction

sealed class DownloadsSnackBarEvent : StateAction {
    data class Notify(val contentId: String, val videoId: String, val downloadId: String) : DownloadsSnackBarEvent()
    object ActionPerformed : DownloadsSnackBarEvent()
    object Dismissed : DownloadsSnackBarEvent()
}
