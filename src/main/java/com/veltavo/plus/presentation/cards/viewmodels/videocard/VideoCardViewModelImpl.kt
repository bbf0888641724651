package com.veltavo.plus.presentation.cards.viewmodels.videocard

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardModel
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardReducer
import com.veltavo.plus.presentation.cards.state.videocard.VideoCardState
import com.veltavo.plus.presentation.cards.viewmodels.videocard.models.VideoCardEvent
import com.veltavo.plus.presentation.video.models.ListVideoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Builds a card model for the selected video and hands it to the reducer. Download state, the
 * download settings scrim and event tracking (VideoCardViewModelFactory's other arguments) are not
 * wired yet: their use cases are still on build/not-yet-built.txt.
 */
class VideoCardViewModelImpl(
    private val reducer: VideoCardReducer,
    private val dispatcherProvider: DispatcherProvider,
    private val videoCardMapper: Mapper<ListVideoModel, VideoCardModel>,
) : VideoCardViewModel() {

    private val events = MutableSharedFlow<VideoCardEvent>()

    override fun observeState(): Flow<VideoCardState> = reducer.state

    override fun observeModels(): Flow<VideoCardModel> =
        reducer.state.filterIsInstance<VideoCardState.Loaded>().map { it.model() }

    override fun observeEvents(): Flow<VideoCardEvent> = events

    override fun selectVideo(listVideoModel: ListVideoModel) {
        viewModelScope.launch(dispatcherProvider.default) {
            reducer.dispatch(videoCardMapper.map(listVideoModel))
        }
    }
}
