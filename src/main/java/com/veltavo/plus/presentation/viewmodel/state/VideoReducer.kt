/*
 * Each action maps straight to a ViewState, emitted on the io dispatcher; nothing is remembered
 * between actions, so Details carries its own ratings into EndCard.
 */
package com.veltavo.plus.presentation.viewmodel.state

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** The playlist player's store: each [VideoAction] becomes the [ViewState] its overlays show. */
class VideoReducer(
    private val dispatcherProvider: DispatcherProvider,
) : StateStore<ViewState, VideoAction> {
    /**
     * A StateFlow passes on no value equal to the current one, so AdEnded after Playing, both
     * Active, reaches no collector.
     */
    override val state = MutableStateFlow<ViewState>(ViewState.Initial)

    override suspend fun dispatch(action: VideoAction) {
        withContext(dispatcherProvider.io()) {
            state.emit(
                when (action) {
                    VideoAction.Loading, VideoAction.AdStarted -> ViewState.Initial
                    is VideoAction.Playing, VideoAction.AdEnded -> ViewState.Active
                    is VideoAction.Details -> ViewState.EndCard(action.ratings)
                    VideoAction.Completed -> ViewState.Reset
                }
            )
        }
    }
}
