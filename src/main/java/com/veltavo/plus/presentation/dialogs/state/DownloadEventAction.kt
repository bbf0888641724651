/*
 * Actions for DownloadEventStore: report a download failure with its Throwable, or clear the
 * event.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.presentation.state.StateAction

sealed class DownloadEventAction : StateAction {
    data class DownloadExceptionEvent(val error: Throwable) : DownloadEventAction()

    object NoDownloadEventAction : DownloadEventAction()
}
