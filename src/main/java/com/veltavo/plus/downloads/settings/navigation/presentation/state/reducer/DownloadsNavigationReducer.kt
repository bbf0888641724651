/*
 * Holds the current downloads settings screen in a StateFlow that starts at NoneScreen. dispatch
 * switches to the provider's dispatcher, stamps the requested screen with the next counter value
 * and publishes it. reset returns the state to an unstamped NoneScreen.
 */
package com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer

import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * This is a wrapper around the state management for Downloads settings navigation flow.
 */
internal class DownloadsNavigationReducer(
    private val dispatcherProvider: DispatcherProvider
) : NavigationSettingsReducer {

    override val state = MutableStateFlow<DownloadsSettingsScreen>(DownloadsSettingsScreen.NoneScreen())

    /**
     * Never cleared, not even by reset, so ids keep rising across the reducer's lifetime.
     */
    private var counter: Int = 0

    override suspend fun dispatch(action: NavigationAction) {
        withContext(dispatcherProvider.getDispatcher()) {
            when (action) {
                is NavigationAction.GoToAction -> reduce(action.screen)
            }.also { state.value = it }
        }
    }

    /**
     * Two GoToAction(HomeScreen()) calls in a row yield HomeScreen(id = 1) and then HomeScreen(id
     * = 2). These are unequal, so the StateFlow emits both instead of dropping the repeat.
     */
    private fun reduce(screen: DownloadsSettingsScreen): DownloadsSettingsScreen = when (screen) {
        is DownloadsSettingsScreen.HomeScreen -> screen.copy(id = ++counter)
        is DownloadsSettingsScreen.VideoQualityScreen -> screen.copy(id = ++counter)
        is DownloadsSettingsScreen.NoneScreen -> screen.copy(id = ++counter)
        is DownloadsSettingsScreen.ClosedScreen -> screen.copy(id = ++counter)
        is DownloadsSettingsScreen.FeatureClosedScreen -> screen.copy(id = ++counter)
        is DownloadsSettingsScreen.DownloadsScreen -> screen.copy(id = ++counter)
    }

    /**
     * Sets NoneScreen with id 0, which differs from any stamped screen, so collectors see it
     * unless nothing has been dispatched since the last reset.
     */
    override fun reset() {
        state.value = DownloadsSettingsScreen.NoneScreen()
    }
}
