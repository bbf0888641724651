package com.veltavo.plus.presentation.cards.viewmodels.videocard

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadState
import com.veltavo.plus.components.presentation.state.buttons.downloads.mappers.DownloadButtonStateMapper
import com.veltavo.plus.compositions.bottomsheet.presentation.models.downloads.DownloadSourcePage
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsSheetState
import com.veltavo.plus.downloads.downloader.domain.models.DownloadFile
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowMetadata
import com.veltavo.plus.downloads.downloader.domain.models.OfflineVideoMetadata
import com.veltavo.plus.compositions.bottomsheet.presentation.state.downloads.DownloadsBottomSheetState
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveAssetUseCase
import com.veltavo.plus.downloads.downloader.domain.usecases.ObserveDownloadStateUseCase
import com.veltavo.plus.events.domain.usecases.TrackEventUseCase
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.cards.mappers.videocard.ListVideoCardMapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardReducer
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.dialogs.models.DownloadEventModel
import com.veltavo.plus.presentation.dialogs.state.DownloadEventAction
import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.reporting.api.ErrorReporter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Builds a card model for the selected video and hands it to the reducer, then follows the video's
 * stored download (ObserveAssetUseCase, which only reads): each update gives the card the download's
 * id and its download button, as the download stands; a video with no download gets the download
 * icon, whose tap starts one with the download starter (ObserveDownloadStateUseCase, whose
 * collection starts a download) with the video's and its show's names, and a tap on a download's
 * button opens the downloads sheet (its store) for it. A failure is reported and sent to the download
 * event store, whose error dialog the app's download error controller shows once the download
 * manager is up; the card then offers no download. The event tracker is held for the card's events,
 * which nothing in VideoCardViewModel's members reaches. VideoCardViewModelFactory hands them in.
 */
class VideoCardViewModelImpl(
    private val reducer: VideoCardReducer,
    private val dispatcherProvider: DispatcherProvider,
    private val videoCardMapper: ListVideoCardMapper,
    private val downloadSettingsScrimState: DownloadsBottomSheetState,
    private val stateStore: StateStore<DownloadEventModel, DownloadEventAction>,
    private val errorReporter: ErrorReporter,
    private val trackEventUseCase: TrackEventUseCase,
    private val observeDownloadStateUseCase: ObserveDownloadStateUseCase? = null,
    private val observeAssetUseCase: ObserveAssetUseCase? = null,
) : VideoCardViewModel() {

    private val events = MutableSharedFlow<VideoCardEvent>()
    private val downloadButtonStateMapper = DownloadButtonStateMapper(::openDownloadSheet)
    private var selection: Job? = null

    override fun observeState(): Flow<VideoCardState> = reducer.state

    override fun observeModels(): Flow<VideoCardModel> =
        reducer.state.filterIsInstance<VideoCardState.Loaded>().map { it.model() }

    override fun observeEvents(): Flow<VideoCardEvent> = events

    override fun selectVideo(listVideoModel: ListVideoModel) {
        // A card follows only the video last set on it: the earlier video's collector ends before this one starts.
        val previous = selection?.apply { cancel() }
        selection = viewModelScope.launch(dispatcherProvider.default) {
            previous?.join()
            val model = videoCardMapper.map(listVideoModel)
            reducer.dispatch(model)
            val observeAsset = observeAssetUseCase ?: return@launch
            observeAsset(model.videoId)
                .map { it.getOrNull()?.content?.videos?.singleOrNull()?.download }
                .catch { error ->
                    errorReporter.reportHandledException(
                        error,
                        mapOf("source" to VideoCardViewModelImpl::class.java.simpleName, "location" to "selectVideo"),
                    )
                    stateStore.dispatch(DownloadEventAction.DownloadExceptionEvent(error))
                }
                .collect { item ->
                    val downloadState = if (item == null) {
                        DownloadState.NotDownloaded { startDownload(listVideoModel) }
                    } else {
                        DownloadState.Download(downloadButtonStateMapper.map(item))
                    }
                    reducer.dispatch(model.copy(downloadId = item?.downloadId.orEmpty(), downloadState = downloadState))
                }
        }
    }

    /** The video's download, with the video's and its show's metadata as the list had them from the backend. */
    private fun startDownload(video: ListVideoModel) {
        val show = video.show?.let { show ->
            OfflineShowMetadata(
                show.id, show.name, show.images.firstOrNull()?.src.orEmpty(),
                routeUrl = (show.route() as? Route.Valid)?.url ?: "/show/${show.alias}",
            )
        }
        val metadata = OfflineVideoMetadata(
            video.getId(), video.getTitle(), description = video.getDescription(), seasonNumber = video.seasonNumber,
            episodeNumber = video.episodeNumber, imageUrl = video.image,
            duration = video.videoDuration?.let { TimeUnit.MILLISECONDS.toMinutes(it.toLong()).toInt() },
        )
        val start = observeDownloadStateUseCase ?: return
        viewModelScope.launch(dispatcherProvider.default) {
            start(DownloadFile(video.getId(), show?.showId, metadata, show)).catch { error ->
                errorReporter.reportHandledException(
                    error,
                    mapOf("source" to VideoCardViewModelImpl::class.java.simpleName, "location" to "startDownload"),
                )
                stateStore.dispatch(DownloadEventAction.DownloadExceptionEvent(error))
            }.collect()
        }
    }

    private fun openDownloadSheet(downloadId: String) {
        viewModelScope.launch { downloadSettingsScrimState.dispatch(DownloadsSheetState.LoadContent(downloadId, DownloadSourcePage.CONTENT)) }
    }
}
