/*
 * Turns navigation actions into the current screen. dispatch switches to the default dispatcher,
 * stamps the requested screen with a new id, and publishes it on a StateFlow that observers
 * collect.
 */
package com.veltavo.plus.downloads.navigation.presentation.state.reducer

import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class DownloadsNavigationReducer(private val dispatcherProvider: DispatcherProvider) : NavigationReducer {
    /**
     * Starts at a None screen, so collectors receive None before any dispatch happens.
     */
    override val state: MutableStateFlow<NavigationItem> = MutableStateFlow(NavigationItem.None())
    /**
     * Incremented before use, so the first dispatched screen gets id 1 and the next one gets id 2.
     */
    private var idCounter: Int = 0

    override suspend fun dispatch(action: NavigationAction) {
        withContext(dispatcherProvider.default()) {
            when (action) {
                is NavigationAction.DownloadsNavigationAction -> {
                    val value = reduce(action.screen)
                    state.value = value
                    value
                }
            }
        }
    }

    // Each emitted screen gets a fresh id so repeated navigation to the same screen is still emitted
    private fun reduce(screen: NavigationItem): NavigationItem = when (screen) {
        is NavigationItem.Home -> screen.copy(id = ++idCounter)
        is NavigationItem.Videos -> screen.copy(id = ++idCounter)
        is NavigationItem.Closed -> screen.copy(id = ++idCounter)
        is NavigationItem.FeatureClosed -> screen.copy(id = ++idCounter)
        is NavigationItem.None -> screen.copy(id = ++idCounter)
    }
}
