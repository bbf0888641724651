/*
 * Drives the download video-quality settings screen. On creation it starts collecting the download
 * config and dispatches each emission to the quality reducer as content, passing this view model's
 * selection and back handlers as callbacks. A chosen quality is mapped and saved through the
 * set-quality use case, and only a successful save updates the reducer's selection. A failed save,
 * or an error in the config flow, dispatches Reset instead. Back navigation goes through a
 * separate navigation reducer, and all work runs on the IO dispatcher in viewModelScope.
 */
package com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.compositions.selectors.presentation.models.quality.VideoQualitySelection
import com.veltavo.plus.downloads.config.domain.usecases.DownloadConfigUseCase
import com.veltavo.plus.downloads.config.domain.usecases.SetDownloadQualityUseCase
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationAction
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationSettingsReducer
import com.veltavo.plus.downloads.settings.quality.presentation.models.QualityViewState
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.QualityAction
import com.veltavo.plus.downloads.settings.quality.presentation.state.reducer.QualitySettingsReducer
import com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.mappers.DownloadQualityMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal class DownloadVideoQualityViewModel(
    private val downloadSettingsQualityScreenReducer: QualitySettingsReducer,
    private val downloadsSettingsNavigationReducer: NavigationSettingsReducer,
    private val setDownloadVideoQualityUseCase: SetDownloadQualityUseCase,
    private val getDownloadConfigUseCase: DownloadConfigUseCase,
    private val downloadVideoQualityMapper: DownloadQualityMapper,
    private val dispatcherProvider: DispatcherProvider
) : QualitySettingsViewModel() {

    /**
     * The screen reads the reducer's state directly; this view model only dispatches actions into
     * it.
     */
    override fun getQualityState(): Flow<QualityViewState> =
        downloadSettingsQualityScreenReducer.state

    init {
        // Collection starts at construction, so content arrives without the UI asking; calling
        // observeConfig again launches a second collector.
        observeConfig()
    }

    override fun onBackClicked() {
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadsSettingsNavigationReducer.dispatch(
                NavigationAction.GoToAction(
                    screen = DownloadsSettingsScreen.HomeScreen()
                )
            )
        }
    }

    fun observeConfig() {
        viewModelScope.launch(dispatcherProvider.io()) {
            // catch handles only upstream errors; after it dispatches Reset the flow completes, so
            // later config changes are no longer observed.
            getDownloadConfigUseCase()
                .catch { downloadSettingsQualityScreenReducer.dispatch(QualityAction.Reset) }
                .collect {
                    // Each config emission replaces the content, with method references wired back
                    // so row clicks and back presses reach this view model.
                    downloadSettingsQualityScreenReducer.dispatch(
                        QualityAction.SetContent(
                            data = it,
                            onClick = ::updateSelection,
                            onBackClick = ::onBackClicked
                        )
                    )
                }
        }
    }

    override fun updateSelection(quality: VideoQualitySelection) {
        viewModelScope.launch(dispatcherProvider.io()) {
            // The mapper converts the UI selection into the use case's input type, and the use
            // case returns a Result.
            setDownloadVideoQualityUseCase(downloadVideoQualityMapper.map(quality))
                .onSuccess {
                    // The state changes only after the save succeeds, so the screen never shows an
                    // unsaved quality as selected.
                    downloadSettingsQualityScreenReducer.dispatch(QualityAction.UpdateQualitySelection(quality))
                }
                .onFailure {
                    downloadSettingsQualityScreenReducer.dispatch(QualityAction.Reset)
                }
        }
    }
}
