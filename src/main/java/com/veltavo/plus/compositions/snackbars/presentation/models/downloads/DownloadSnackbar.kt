/*
 * Models the download snackbar as either Content, which holds the download's identifiers and
 * callbacks, or Empty, which means there is nothing to show.
 */
package com.veltavo.plus.compositions.snackbars.presentation.models.downloads

import com.veltavo.plus.compositions.snackbars.presentation.models.SnackbarItem

sealed class DownloadSnackbar : SnackbarItem {

    data class Content(
        val contentId: String,
        val videoId: String,
        val downloadId: String,
        val isVisible: Boolean,
        val onDismissed: (
            contentId: String,
            videoId: String,
            downloadId: String
        ) -> Unit,
        val onActionPerformed: () -> Unit
    ) : DownloadSnackbar()

    object Empty : DownloadSnackbar()
}
