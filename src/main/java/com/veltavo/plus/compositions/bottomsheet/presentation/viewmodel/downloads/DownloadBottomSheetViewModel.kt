package com.veltavo.plus.compositions.bottomsheet.presentation.viewmodel.downloads

import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadBottomSheetModel
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSheetItem
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSourcePage
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsNavigationEvent
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsSheetState
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsSheetState.SetContent.DownloadVideoBottomSheetContent
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DeleteConfirmationStateHolder
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.deleteconfirmation.DownloadErrorDialogViewController
import com.veltavo.plus.downloads.downloader.domain.models.DownloadContentModel
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.downloads.downloader.domain.usecases.CancelDownloadUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.DeleteAssetUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.GetDownloadsUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadStateUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Connects the downloads sheet to its store: the sheet's model, the navigation the sheet asks
 * for, and the confirmation dialog it has pending. It loads what a screen asks the sheet for
 * (LoadContent): the download with that id, with its show and the actions the sheet can start.
 */
class DownloadBottomSheetViewModel(
    private val sheetState: DownloadsBottomSheetState,
    private val getDownloads: GetDownloadsUseCase,
    private val deleteAsset: DeleteAssetUseCase,
    private val cancelDownload: CancelDownloadUseCase,
    private val startDownload: ObserveDownloadStateUseCase,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
) {
    private val navigation = MutableSharedFlow<DownloadsNavigationEvent>(extraBufferCapacity = 1)
    private val pendingState = DeleteConfirmationStateHolder()

    init {
        scope.launch {
            sheetState.state.filterIsInstance<DownloadBottomSheetModel.Loading>().collectLatest { load(it.contentId, it.sourcePage) }
        }
    }

    /** The id is the one the download button hands on, a download id. One that no show's episode has closes the sheet. */
    private suspend fun load(downloadId: String, sourcePage: DownloadSourcePage) {
        val content = runCatching { getDownloads().first() }.getOrElse { if (it is CancellationException) throw it; emptyList() }.flatMap { it.contents }
            .firstNotNullOfOrNull { item ->
                val episode = item.content.videos.firstOrNull { it.download.downloadId == downloadId }
                val show = item.info as? DownloadContentModel.Show
                if (episode != null && show != null) DownloadVideoBottomSheetContent(sourcePage, episode, show) else null
            }
        sheetState.dispatch(content?.let(::setContent) ?: DownloadsSheetState.EmptyState)
    }

    private fun setContent(content: DownloadVideoBottomSheetContent) = DownloadsSheetState.SetContent(
        content = content,
        onNavigateToDownloads = { navigate(DownloadsNavigationEvent.NoNavigation) },
        // The show's page, by the route kept with its download.
        onNavigateToShow = { _, _ -> navigate(DownloadsNavigationEvent.OpenCMSModalPage(content.showModel.details.routeUrl)) },
        onDeleteDownload = { videoId, _ ->
            // Once deleted, the sheet of a download that is gone closes.
            confirmDelete(content.videoModel.metadata.title) { scope.launch { deleteAsset.removeAsset(videoId).onSuccess { cancel() } } }
        },
        onCancelDownload = { videoId, _ -> scope.launch { cancelDownload(videoId) } },
        onPlayDownload = { videoId, _, downloadId -> navigate(DownloadsNavigationEvent.OpenOfflinePlayer(videoId, videoId, downloadId)) },
        onDownloadAgain = ::download,
        onRetryDownload = ::download,
    )

    /** A new attempt at the file's download: the app's starter, collected until the download manager lets go. */
    private fun download(file: DownloadFile) {
        scope.launch { startDownload(file).catch { }.collect() }
    }

    /** The sheet's model; DismissEvent closes a shown sheet. */
    val dismissFlow: Flow<DownloadBottomSheetModel> get() = sheetState.state

    /** The confirmation the sheet shows over itself, HiddenItem when there is none. */
    val pendingStateFlow: Flow<DownloadSheetItem> get() = pendingState.state

    fun bottomSheetState(): Flow<DownloadBottomSheetModel> = sheetState.state

    fun navigationEvents(): Flow<DownloadsNavigationEvent> = navigation

    fun navigate(event: DownloadsNavigationEvent) {
        navigation.tryEmit(event)
    }

    /** Asks before deleting: the delete runs only when the confirmation is accepted. */
    fun confirmDelete(title: String, onDelete: () -> Unit) {
        scope.launch {
            pendingState.dispatch(
                DownloadErrorDialogViewController.SetContent(
                    title = title,
                    description = {
                        clearConfirmation()
                        onDelete()
                    },
                    download = ::clearConfirmation,
                )
            )
        }
    }

    private fun clearConfirmation() {
        scope.launch { pendingState.dispatch(DownloadErrorDialogViewController.Clear) }
    }

    /** The sheet was closed: its state is cleared and any pending confirmation dropped. */
    fun cancel() {
        clearConfirmation()
        scope.launch { sheetState.dispatch(DownloadsSheetState.EmptyState) }
    }
}
