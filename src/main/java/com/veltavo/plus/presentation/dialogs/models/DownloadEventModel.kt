/*
 * Models download events for the screen: a failure carrying its Throwable, or none.
 */
package com.veltavo.plus.presentation.dialogs.models

import com.veltavo.plus.presentation.models.item.Item

sealed class DownloadEventModel : Item {

    data class DownloadExceptionEvent(val error: Throwable) : DownloadEventModel()

    object NoDownloadEvent : DownloadEventModel()
}
