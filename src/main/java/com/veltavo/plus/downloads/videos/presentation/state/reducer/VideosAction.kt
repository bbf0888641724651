/*
 * Defines the closed set of actions for the downloaded-videos state, and each one is a
 * StateAction. Because the class is sealed, a when over VideosAction can cover every case without
 * an else branch. The data actions carry identifiers or content together with callbacks, so the
 * handler receives both at once. The four objects carry no payload.
 */
package com.veltavo.plus.downloads.videos.presentation.state.reducer

import com.veltavo.plus.downloads.downloader.domain.models.DownloadContent
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.presentation.models.item.Item
import com.veltavo.plus.presentation.state.StateAction

sealed class VideosAction : StateAction {

    /**
     * The three IDs match the names and order of onConfirmed's parameters.
     */
    data class SetDeletionDialog(
        val contentId: String,
        val videoId: String,
        val downloadId: String,
        val onConfirmed: (contentId: String, videoId: String, downloadId: String) -> Unit,
        val onDismissed: () -> Unit
    ) : VideosAction()

    data class Delete(var contentId: String) : VideosAction()

    data class SetContent(
        val episodeOrSeasons: DownloadContent,
        val show: DownloadContentModel.Show,
        val onToggleEdit: () -> Unit,
        val onBackClicked: () -> Unit,
        val onCardClick: (videoId: String, showId: String, title: String) -> Unit,
        val onDeleteClick: (contentId: String, videoId: String, downloadId: String) -> Unit,
        val onDownloadClick: (videoId: String) -> Unit,
        val onVideoInfoClick: (videoMetadata: OfflineVideoMetadata, showMetadata: OfflineShowMetadata) -> Unit
    ) : VideosAction()

    object Dismiss : VideosAction()

    object Hide : VideosAction()

    object Close : VideosAction()

    object Reset : VideosAction()

    data class SetSnackBar(val state: Item) : VideosAction()
}
