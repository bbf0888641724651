package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.viewmodel.model.PlayerSessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * A page player widget's session: the channel or episode the widget is given comes back as the
 * state it plays. No replay, so the widget starts collecting before it loads.
 */
class PlayerSessionViewModelImpl(private val dispatcherProvider: DispatcherProvider) : PlayerSessionViewModel() {
    private val playerStates = MutableSharedFlow<PlayerSessionState>()

    override fun getPlayerStates(): Flow<PlayerSessionState> = playerStates

    override fun loadEpisode(video: Video) {
        viewModelScope.launch(dispatcherProvider.main()) { playerStates.emit(PlayerSessionState.VideoSelected(video)) }
    }

    override fun loadVideo(channel: Channel) {
        viewModelScope.launch(dispatcherProvider.main()) { playerStates.emit(PlayerSessionState.ChannelSelected(channel)) }
    }
}
