package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSourcePage
import com.veltavo.plus.downloads.downloader.domain.models.DownloadCancelReason
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the sheet's model: EmptyState closes the sheet, LoadContent shows the download being
 * loaded, and SetContent shows the loaded download with its actions bound to the episode.
 */
class DownloadsBottomSheetReducer : DownloadsBottomSheetState {
    private val model = MutableStateFlow<DownloadBottomSheetModel>(DownloadBottomSheetModel.DismissEvent)

    override val state: Flow<DownloadBottomSheetModel> = model

    override suspend fun dispatch(action: DownloadsSheetState) {
        model.value = when (action) {
            DownloadsSheetState.EmptyState -> DownloadBottomSheetModel.DismissEvent
            is DownloadsSheetState.LoadContent -> DownloadBottomSheetModel.Loading(action.contentId, action.sourcePage)
            is DownloadsSheetState.SetContent -> action.toModel()
        }
    }

    /**
     * Each download state takes the status whose buttons are its actions (the statuses' names don't
     * follow the download's states): a running download can be cancelled, a downloaded one played, an
     * expired or ended one renewed (downloaded again), a failed or stopped one retried; the last three
     * can be deleted. On the downloads screens (Active) the sheet leads to the show, elsewhere to the
     * downloads.
     */
    private fun DownloadsSheetState.SetContent.toModel(): DownloadBottomSheetModel {
        val video = content.videoModel
        val title = video.metadata.title
        val showId = content.showModel.details.showId
        val videoId = video.metadata.videoId
        val downloadId = video.download.downloadId
        val reason = video.download.cancelReason
        val file = DownloadFile(videoId, showId, video.metadata, content.showModel.details)
        val onCancel = { onCancelDownload(videoId, reason) }
        val onPlay = { onPlayDownload(videoId, showId, downloadId) }
        val onRenew = { onDownloadAgain(file) }
        val onRetry = { onRetryDownload(file) }
        val onDelete = { onDeleteDownload(videoId, downloadId) }
        return when (content.sourcePage) {
            DownloadSourcePage.DOWNLOADS -> {
                val onGoToShow = { onNavigateToShow(showId, videoId) }
                when (reason) {
                    DownloadCancelReason.InProgress -> DownloadBottomSheetModel.DownloadStatus.Active.Cancelled(title, onGoToShow, onCancel)
                    DownloadCancelReason.Completed -> DownloadBottomSheetModel.DownloadStatus.Active.InProgress(title, onPlay, onGoToShow, onDelete)
                    DownloadCancelReason.Expired, DownloadCancelReason.Ended ->
                        DownloadBottomSheetModel.DownloadStatus.Active.Paused(title, onRenew, onGoToShow, onDelete)
                    is DownloadCancelReason.Failed, is DownloadCancelReason.Stopped ->
                        DownloadBottomSheetModel.DownloadStatus.Active.Completed(title, onRetry, onGoToShow, onDelete)
                }
            }
            DownloadSourcePage.CONTENT -> when (reason) {
                DownloadCancelReason.InProgress -> DownloadBottomSheetModel.DownloadStatus.Inactive.Cancelled(title, onNavigateToDownloads, onCancel)
                DownloadCancelReason.Completed -> DownloadBottomSheetModel.DownloadStatus.Inactive.Queued(title, onPlay, onNavigateToDownloads, onDelete)
                DownloadCancelReason.Expired, DownloadCancelReason.Ended ->
                    DownloadBottomSheetModel.DownloadStatus.Inactive.Ready(title, onRenew, onNavigateToDownloads, onDelete)
                is DownloadCancelReason.Failed, is DownloadCancelReason.Stopped ->
                    DownloadBottomSheetModel.DownloadStatus.Inactive.Completed(title, onRetry, onNavigateToDownloads, onDelete)
            }
        }
    }
}
