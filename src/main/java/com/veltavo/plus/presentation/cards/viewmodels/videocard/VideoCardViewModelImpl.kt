package com.veltavo.plus.presentation.cards.viewmodels.videocard

import androidx.lifecycle.viewModelScope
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Builds a card model for the selected video and hands it to the reducer, then follows the video's
 * stored download (ObserveAssetUseCase, which only reads): each update gives the card the download's
 * id, and none once it is gone; a failure is reported and sent to the download event store, whose
 * error dialog the app's download error controller shows once the download manager is up. The
 * download starter (ObserveDownloadStateUseCase, whose collection starts a download), the downloads
 * sheet's store and the event tracker are held for the card's download actions, which nothing in
 * VideoCardViewModel's members reaches. VideoCardViewModelFactory hands them in.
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

    override fun observeState(): Flow<VideoCardState> = reducer.state

    override fun observeModels(): Flow<VideoCardModel> =
        reducer.state.filterIsInstance<VideoCardState.Loaded>().map { it.model() }

    override fun observeEvents(): Flow<VideoCardEvent> = events

    override fun selectVideo(listVideoModel: ListVideoModel) {
        viewModelScope.launch(dispatcherProvider.default) {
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
                .collect { item -> reducer.dispatch(model.copy(downloadId = item?.downloadId.orEmpty())) }
        }
    }
}
