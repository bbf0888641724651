/*
 * Mirrors the reducer's navigation state into its own StateFlow for the UI and records visited
 * screens in a back stack. On creation it starts collecting the reducer on the main dispatcher.
 * Each emitted screen is pushed to the front of the stack when it is trackable and differs from
 * the current top, and is then republished. refresh sends a None screen through the reducer, which
 * reaches observers with a fresh id.
 */
package com.veltavo.plus.downloads.navigation.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationAction
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationReducer
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.providers.NavigationItemsProvider
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.navigation.presentation.models.Keyed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DownloadsViewModel(
    navigationKeysProvider: NavigationItemsProvider,
    private val backStack: ArrayDeque<NavigationItem> = ArrayDeque(),
    private val downloadsNavigationReducer: NavigationReducer,
    private val dispatcherProvider: DispatcherProvider
) : NavigationViewModel() {

    private val navigationItems: List<Keyed> = navigationKeysProvider.items
    override fun getNavigationItems(): List<Keyed> = navigationItems

    private val state = MutableStateFlow<NavigationItem>(NavigationItem.None())

    init {
        viewModelScope.launch(dispatcherProvider.main()) {
            downloadsNavigationReducer.state.collect { action ->
                // Push only trackable screens that differ from the current top of the back stack
                val shouldAdd = shouldAddToBackStack(action)
                if (shouldAdd) {
                    backStack.addFirst(action)
                }
                state.value = action
            }
        }
    }

    override fun observeState() = state

    override fun refresh() {
        viewModelScope.launch(dispatcherProvider.main()) {
            downloadsNavigationReducer.dispatch(NavigationAction.DownloadsNavigationAction(NavigationItem.None()))
        }
    }

    /**
     * None and Closed are compared by class, so they are never pushed, whatever their ids.
     */
    private fun isTrackable(item: NavigationItem) =
        item::class != NavigationItem.None::class && item::class != NavigationItem.Closed::class

    /**
     * Example: with Home on top, Videos is pushed and None is skipped.
     */
    private fun shouldAddToBackStack(item: NavigationItem): Boolean = when {
        (backStack.isEmpty() || backStack.first() != item) && isTrackable(item) -> true
        backStack.isEmpty() && isTrackable(item) -> true
        else -> false
    }
}
