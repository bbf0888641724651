/*
 * Reducer holding the quality settings screen state in a StateFlow that starts as Loading and
 * changes only through dispatch. Each action runs on the default dispatcher, and its result
 * replaces the state value. SetContent builds content once from the download config, prepending a
 * toolbar and wiring each video quality selector's click to the caller's callback.
 * UpdateQualitySelection rewrites the content list through SelectedQualityMapper, while Reset
 * keeps content or turns any other state into Error.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.state.reducer

import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelectorState
import com.veltavo.plus.compositions.toolbars.presentation.models.downloads.settings.DownloadsSettingsQualityToolbarState
import com.veltavo.plus.downloads.settings.quality.presentation.models.QualityViewState
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers.QualityItemsMapper
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.mappers.SelectedQualityMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

@Suppress("TooManyFunctions")
internal class QualityStateReducer(
    private val updateVideoQualitySelectedMapper: SelectedQualityMapper,
    private val qualitySelectorsStateMapper: QualityItemsMapper,
    private val dispatcherProvider: DispatcherProvider
) : QualitySettingsReducer {

    override val state: MutableStateFlow<QualityViewState> = MutableStateFlow(QualityViewState.Loading)

    override suspend fun dispatch(action: QualityAction) = withContext(dispatcherProvider.default()) {
        state.value = when (action) {
            is QualityAction.Reset -> currentState()
            is QualityAction.SetContent -> setContent(action)
            is QualityAction.UpdateQualitySelection -> updateSelection(action.quality)
        }
    }

    /**
     * Content survives a Reset unchanged; Loading, Empty and Error all become Error.
     */
    private fun currentState(): QualityViewState {
        val currentState = state.value

        return if (currentState is QualityViewState.Content) {
            currentState
        } else {
            QualityViewState.Error
        }
    }

    // Content is built only once; later SetContent actions keep the current content.
    private fun setContent(action: QualityAction.SetContent): QualityViewState {
        val currentState = state.value

        if (currentState is QualityViewState.Content) {
            return currentState
        }

        // The first argument is the current epoch time in milliseconds as text, so each build gets
        // a different value.
        val toolbar = DownloadsSettingsQualityToolbarState(
            Date().time.toString(),
            action.onBackClick
        )
        val setContentData = qualitySelectorsStateMapper.map(action.data)
        // Only VideoQualitySelectorState items receive a click listener; every other item from the
        // mapper passes through unchanged.
        val mappedSetContentData = setContentData.map { selector ->
            if (selector !is VideoQualitySelectorState) return@map selector
            withClickListener(selector, action.onClick)
        }
        // The toolbar is always the first item, ahead of the mapped items in their original order.
        return QualityViewState.Content(listOf(toolbar) + mappedSetContentData)
    }

    /**
     * The lambda captures this selector's own selection, so a click reports the quality of the row
     * tapped rather than any later selection.
     */
    private fun withClickListener(selector: VideoQualitySelectorState, onClick: (VideoQualitySelection) -> Unit) = selector.copy(
        onClick = { onClick(selector.selection) }
    )

    private fun updateSelection(quality: VideoQualitySelection): QualityViewState {
        val currentState = state.value

        if (currentState is QualityViewState.Content) {
            val stateWithUpdatedSelection = currentState.copy(
                state = updateVideoQualitySelectedMapper.map(currentState.state to quality)
            )
            return stateWithUpdatedSelection
        }

        // Before content exists, Loading, Empty or Error is returned as is, so the selection
        // change is dropped.
        return currentState
    }
}
