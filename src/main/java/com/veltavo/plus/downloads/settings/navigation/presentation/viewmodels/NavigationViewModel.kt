/*
 * Keeps a screen flow in step with a navigation reducer. On creation it collects the reducer's
 * state on the IO dispatcher, pushes each navigable, non-repeated screen onto the front of a back
 * stack, and then publishes every emitted screen. reset() sends a GoToAction for NoneScreen
 * through the same reducer, and clearing the view model resets the reducer.
 */
package com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.downloads.settings.navigation.presentation.models.DownloadsSettingsScreen
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationAction
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationSettingsReducer
import com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels.providers.NavigationItemsProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.navigation.presentation.models.Keyed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class NavigationViewModel(
    navigationKeysProvider: NavigationItemsProvider,
    private val backStack: ArrayDeque<DownloadsSettingsScreen> = ArrayDeque(),
    private val downloadsSettingsNavigationReducer: NavigationSettingsReducer,
    private val dispatcherProvider: DispatcherProvider
) : NavigationSettingsViewModel() {

    private val navigationItems: List<Keyed> = navigationKeysProvider.items
    override fun getNavigationItems(): List<Keyed> = navigationItems
    override fun getNavigationState(): Flow<DownloadsSettingsScreen> = navigationState
    /**
     * This is initialized before the init block below, because property initializers and init run
     * in declaration order, so the collector never finds it unset.
     */
    private val navigationState: MutableStateFlow<DownloadsSettingsScreen> =
        MutableStateFlow(DownloadsSettingsScreen.NoneScreen())

    init {
        // Collection runs until viewModelScope is cancelled when the view model is cleared.
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadsSettingsNavigationReducer.state.collect { screen ->
                if (pushIfNeeded(screen)) {
                    backStack.addFirst(screen)
                }
                navigationState.value = screen
            }
        }
    }

    override fun reset() {
        viewModelScope.launch(dispatcherProvider.io()) {
            downloadsSettingsNavigationReducer.dispatch(NavigationAction.GoToAction(DownloadsSettingsScreen.NoneScreen()))
        }
    }

    override fun onCleared() {
        downloadsSettingsNavigationReducer.reset()
        super.onCleared()
    }

    // A screen is pushed only if it is navigable and differs from the current top of the back stack.
    private fun pushIfNeeded(screen: DownloadsSettingsScreen): Boolean {
        // This reduces to navigable and (stack empty or top != screen). The != check uses equals,
        // so an equal but distinct instance counts as a repeat.
        return backStack.isNotEmpty() && backStack.first() != screen && isNavigableState(screen) ||
            backStack.isEmpty() && isNavigableState(screen)
    }

    private fun isNavigableState(state: DownloadsSettingsScreen): Boolean {
        // Runtime classes are compared, so every NoneScreen or ClosedScreen instance is excluded
        // whatever its contents.
        return state::class != DownloadsSettingsScreen.NoneScreen::class &&
            state::class != DownloadsSettingsScreen.ClosedScreen::class
    }
}
