/*
 * Closed set of snackbar events: two actions that carry no data, and a notification carrying
 * content, video and download identifiers.
 */
package com.veltavo.plus.compositions.snackbars.presentation.models.downloads.events

import com.veltavo.plus.presentation.models.item.Item

sealed class DownloadEvent : Item {

    object Retry : DownloadEvent()
    object Dismiss : DownloadEvent()

    data class Notification(val contentId: String, val videoId: String, val downloadId: String) : DownloadEvent()
}
