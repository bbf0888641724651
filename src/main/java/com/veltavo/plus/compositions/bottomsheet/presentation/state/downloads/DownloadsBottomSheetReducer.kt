package com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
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

    private fun DownloadsSheetState.SetContent.toModel(): DownloadBottomSheetModel {
        val video = content.videoModel
        val showId = content.showModel.details.showId
        val videoId = video.metadata.videoId
        val downloadId = video.download.downloadId
        val reason = video.download.cancelReason
        val file = DownloadFile(videoId, showId)
        return when (reason) {
            DownloadCancelReason.InProgress -> DownloadBottomSheetModel.Cancel(
                title = video.metadata.title,
                onCancel = { onCancelDownload(videoId, reason) },
                onGoToDownloads = onNavigateToDownloads,
            )
            else -> DownloadBottomSheetModel.DownloadStatus(
                title = video.metadata.title,
                reason = reason,
                onPlay = if (reason == DownloadCancelReason.Completed) {
                    { onPlayDownload(videoId, showId, downloadId) }
                } else {
                    null
                },
                onRetry = when (reason) {
                    is DownloadCancelReason.Failed, is DownloadCancelReason.Stopped -> { { onRetryDownload(file) } }
                    DownloadCancelReason.Expired, DownloadCancelReason.Ended -> { { onDownloadAgain(file) } }
                    else -> null
                },
                onDelete = { onDeleteDownload(videoId, downloadId) },
                onGoToShow = { onNavigateToShow(showId, videoId) },
            )
        }
    }
}
