/*
 * Drives the download settings home screen. On creation it starts collecting the download config
 * and turns each emission into a content action for the home reducer, whose state flow the screen
 * observes. Navigation clicks dispatch go-to actions on a separate navigation reducer. Toggling
 * cellular downloads saves the inverted flag through a use case and, on success, updates the
 * network selector with the new value. A failed save or a config flow error dispatches Clear. All
 * work is launched in the viewmodel scope on the IO dispatcher.
 */
package com.veltavo.plus.downloads.settings.home.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.downloads.config.domain.usecases.DownloadConfigUseCase
import com.veltavo.plus.downloads.config.domain.usecases.SetDownloadsEnabledUseCase
import com.veltavo.plus.downloads.settings.home.presentation.models.HomeViewState
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.HomeSettingsAction
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.HomeSettingsReducer
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationAction
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationSettingsReducer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

internal class DownloadSettingsHomeViewModel(
    private val downloadSettingsScreenReducer: HomeSettingsReducer,
    private val downloadsSettingsNavigationReducer: NavigationSettingsReducer,
    private val setDownloadOverCellularEnabledUseCase: SetDownloadsEnabledUseCase,
    private val getDownloadConfigUseCase: DownloadConfigUseCase,
    private val dispatcherProvider: DispatcherProvider
) : HomeSettingsViewModel() {

    /**
     * Exposes the home reducer's state directly, and every field here is an injected dependency,
     * so the viewmodel holds no screen state of its own.
     */
    override fun getSettingsState(): Flow<HomeViewState> = downloadSettingsScreenReducer.state

    /**
     * Collection starts as soon as the viewmodel is built, so the screen gets content without a
     * separate load call.
     */
    init {
        observeDownloadConfig()
    }

    override fun onBackClicked() {
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadsSettingsNavigationReducer.dispatch(
                NavigationAction.GoToAction(DownloadsSettingsScreen.ClosedScreen())
            )
        }
    }

    override fun onGoToDownloadsClicked() {
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadsSettingsNavigationReducer.dispatch(
                NavigationAction.GoToAction(DownloadsSettingsScreen.DownloadsScreen())
            )
        }
    }

    override fun onVideoQualityClicked() {
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadsSettingsNavigationReducer.dispatch(
                NavigationAction.GoToAction(DownloadsSettingsScreen.VideoQualityScreen())
            )
        }
    }

    /**
     * The content action carries method references back into this viewmodel, so clicks on the
     * rendered items land in the handlers here. Any upstream error dispatches Clear and ends the
     * flow, and nothing here restarts collection.
     */
    fun observeDownloadConfig() {
        viewModelScope.launch(dispatcherProvider.io()) {
            getDownloadConfigUseCase()
                .catch { downloadSettingsScreenReducer.dispatch(HomeSettingsAction.Clear) }
                .collect { downloadInfo ->
                    downloadSettingsScreenReducer.dispatch(
                        HomeSettingsAction.SetContent(
                            data = downloadInfo,
                            onBackClicked = ::onBackClicked,
                            onToggleNetwork = ::toggleNetwork,
                            onVideoQuality = ::onVideoQualityClicked,
                            onGoToDownloadsClicked = ::onGoToDownloadsClicked
                        )
                    )
                }
        }
    }

    /**
     * The argument is the current flag, not the wanted one: passing true saves false and, on
     * success, sets the selector to false with this method as its new click handler.
     */
    override fun toggleNetwork(isCellularEnabled: Boolean) {
        viewModelScope.launch(dispatcherProvider.io()) {
            setDownloadOverCellularEnabledUseCase(isCellularEnabled.not())
                .onSuccess {
                    downloadSettingsScreenReducer.dispatch(
                        HomeSettingsAction.UpdateNetworkSelector(
                            !isCellularEnabled,
                            ::toggleNetwork
                        )
                    )
                }.onFailure {
                    downloadSettingsScreenReducer.dispatch(
                        HomeSettingsAction.Clear
                    )
                }
        }
    }
}
