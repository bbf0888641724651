/*
 * Turns home-settings actions into one HomeViewState held in a state flow that starts as Loading.
 * Each dispatch computes the next state from the action and the current value, then publishes it.
 * The first SetContent builds the full screen list, with sequential ids and callbacks. After that,
 * SetContent and UpdateNetworkSelector only map the existing items through injected mappers.
 */
package com.veltavo.plus.downloads.settings.home.presentation.state.reducer

import com.veltavo.plus.compositions.selectors.presentation.state.network.mappers.NetworkStateMapper
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityMapper
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButton
import com.veltavo.plus.components.presentation.models.dividers.models.LineDividerState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsHomeToolbarState
import com.veltavo.plus.downloads.config.domain.models.DownloadQuality
import com.veltavo.plus.downloads.settings.home.presentation.models.HomeViewState
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.mappers.DownloadQualityMapper
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.mappers.NetworkToggleMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class DownloadsSettingsReducer(
    private val updateDownloadNetworkSelectorStateMapper: NetworkToggleMapper,
    private val updateCurrentVideoQualitySelectorStateMapper: DownloadQualityMapper,
    private val currentVideoQualitySelectorStateMapper: VideoQualityMapper,
    private val downloadNetworkSelectorStateMapper: NetworkStateMapper,
    private val dispatcherProvider: DispatcherProvider
) : HomeSettingsReducer {

    /**
     * This counter is only ever incremented, and no action resets it, so each built item gets an
     * id not used before.
     */
    private var idCounter: Int = 0

    override val state: MutableStateFlow<HomeViewState> = MutableStateFlow(HomeViewState.Loading)

    override suspend fun dispatch(action: HomeSettingsAction) {
        // Reading state.value and writing the new value both happen inside this main-dispatcher
        // block.
        withContext(dispatcherProvider.main()) {
            val newState = when (action) {
                is HomeSettingsAction.SetContent -> setContent(action)
                is HomeSettingsAction.Clear -> currentState()
                is HomeSettingsAction.UpdateNetworkSelector -> updateNetworkSelector(action)
            }
            state.value = newState
            newState
        }
    }

    // Keeps loaded content; any other state falls back to Empty.
    private fun currentState(): HomeViewState = (state.value as? HomeViewState.Content) ?: HomeViewState.Empty
    private fun setContent(action: HomeSettingsAction.SetContent): HomeViewState {
        val data = action.data
        val previousState = state.value as? HomeViewState.Content
        // When content already exists, only the video quality is remapped, and the callbacks
        // carried by this action are ignored. The list is built only when the previous state is
        // Loading or Empty.
        return previousState?.updateCurrentVideoQuality(data.videoQuality) ?: run {
            // Ids are drawn in creation order. On a first build they run from "1" for the toolbar,
            // through "3" for quality and "5" for the network toggle, to "7" for the button.
            val toolbar = DownloadsSettingsHomeToolbarState(
                id = nextId(),
                onBackClicked = action.onBackClicked
            )
            val topDivider = LineDividerState(nextId())
            val videoQuality = currentVideoQualitySelectorStateMapper.map(nextId() to data.videoQuality).copy(onClick = { action.onVideoQuality() })
            val middleDivider = LineDividerState(nextId())
            // Inside the click lambda, isCellularEnabled is read from the mapped item, which is
            // the run receiver, not from the action.
            val networkToggle = downloadNetworkSelectorStateMapper.map(nextId() to data.isCellularDownloadEnabled).run {
                copy(onClick = { action.onToggleNetwork(isCellularEnabled) })
            }
            val bottomDivider = LineDividerState(nextId())

            val button = DownloadButton(
                itemId = nextId(),
                onClick = { action.onGoToDownloadsClicked() }
            )
            HomeViewState.Content(
                state = listOf(
                    toolbar,
                    topDivider,
                    videoQuality,
                    middleDivider,
                    networkToggle,
                    bottomDivider,
                    button
                )
            )
        }
    }

    private fun updateNetworkSelector(action: HomeSettingsAction.UpdateNetworkSelector): HomeViewState {
        // Non-content states come back unchanged, so a toggle that arrives before content exists
        // is dropped.
        return when (val previousState = state.value) {
            is HomeViewState.Content -> previousState.copy(
                state = previousState.state.map {
                    // Every item, not just the network toggle, goes through this mapper with the
                    // new selection and callback, so the mapper decides which items change.
                    updateDownloadNetworkSelectorStateMapper.map(
                        Triple(
                            first = it,
                            second = action.isSelected,
                            third = action.onToggleNetwork
                        )
                    )
                }
            )
            else -> previousState
        }
    }

    private fun HomeViewState.Content.updateCurrentVideoQuality(
        quality: DownloadQuality
    ): HomeViewState.Content {
        return copy(
            state = state.map {
                // As with the network update, every item is handed to the mapper, which decides
                // which items the quality applies to.
                updateCurrentVideoQualitySelectorStateMapper.map(it to quality)
            }
        )
    }

    /**
     * This is a pre-increment, so the first call returns "1".
     */
    private fun nextId(): String = (++idCounter).toString()
}
