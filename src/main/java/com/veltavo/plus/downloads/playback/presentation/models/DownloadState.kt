package com.veltavo.plus.downloads.playback.presentation.models

import com.veltavo.plus.presentation.models.item.Item

/**
 * States of the downloads UI:
 * [DownloadState.Empty] for an empty list of downloads.
 * [DownloadState.Content] for a list of downloads.
 * [DownloadState.Initializing] for a download that is being initialized.
 * [DownloadState.Idle] when no download is being handled.
 */
sealed class DownloadState : Item {

    object Empty : DownloadState()

    /**
     * Nests a full ListState, so Content can still hold an empty or loading list.
     */
    data class Content(
        val listState: ListState
    ) : DownloadState()

    /**
     * Carries the same three ids as PlaybackState.Playing.
     */
    data class Initializing(
        val contentId: String,
        val videoId: String,
        val downloadId: String
    ) : DownloadState()

    object Idle : DownloadState()
}
