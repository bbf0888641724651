/*
 * Represents the delete-video confirmation dialog as either hidden or shown with the video's
 * identifiers and title.
 */
package com.veltavo.plus.downloads.videos.presentation.models

import com.veltavo.plus.presentation.models.item.Item

sealed class DeleteVideoDialog : Item {

    object Hidden : DeleteVideoDialog()

    /**
     * Being a data class, equality also compares the two lambda fields.
     */
    data class Content(
        val contentId: String,
        val videoId: String,
        val downloadId: String,
        val title: String,
        val onConfirmed: (contentId: String, videoId: String, downloadId: String) -> Unit,
        val onDismissed: () -> Unit
    ) : DeleteVideoDialog()
}
