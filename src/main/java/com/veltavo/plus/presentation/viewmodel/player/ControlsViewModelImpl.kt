/*
 * Publishes player control states through one shared flow on the main dispatcher: an Initial state
 * once at construction, then a VideoSet state each time a channel is set.
 */
package com.veltavo.plus.presentation.viewmodel.player

import androidx.lifecycle.viewModelScope
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.viewmodel.model.ControlsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ControlsViewModelImpl(
    private val dispatcherProvider: DispatcherProvider
) :
    ControlsViewModel() {

    /**
     * With no replay and no buffer, a state emitted while nothing is collecting is dropped rather
     * than queued. That includes Initial if the UI subscribes later.
     */
    private val controls: MutableSharedFlow<ControlsState> = MutableSharedFlow()

    override fun getControls(): Flow<ControlsState> = controls

    init {
        viewModelScope.launch(dispatcherProvider.main()) {
            controls.emit(ControlsState.Initial)
        }
    }

    override fun setCurrentVideo(channel: Channel) {
        // Emits on the main dispatcher, like init, so it is ordered after the Initial emission.
        viewModelScope.launch(dispatcherProvider.main()) {
            controls.emit(ControlsState.VideoSet(channel))
        }
    }
}
