/*
 * Holds the home toolbar's state in a MutableStateFlow and updates it when actions are dispatched.
 * Each dispatch switches to the provider's dispatcher. It then either maps a profile through
 * HomeToolbarMapper into content or resets the state to the empty item. Collectors of state see
 * the latest value.
 */
package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.compositions.toolbars.presentation.models.home.HomeToolbarItem
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class HomeToolbarStore(
    private val dispatcherProvider: DispatcherProvider,
    private val homeToolbarMapper: HomeToolbarMapper
) : StateStore<HomeToolbarItem, HomeToolbarAction> {

    /**
     * Starts empty, so collectors see the empty item until a DisplayProfile action is dispatched.
     */
    override val state: MutableStateFlow<HomeToolbarItem> = MutableStateFlow(HomeToolbarItem.HomeToolbarEmpty.EMPTY)

    override suspend fun dispatch(action: HomeToolbarAction) {
        withContext(dispatcherProvider.getDispatcher()) {
            when (action) {
                is HomeToolbarAction.DisplayProfile -> {
                    displayProfile(action)
                }
                is HomeToolbarAction.Clear -> clear()
            }
        }
    }

    private fun clear() {
        state.value = HomeToolbarItem.HomeToolbarEmpty.EMPTY
    }

    private fun displayProfile(action: HomeToolbarAction.DisplayProfile) {
        val homeToolbarItem = homeToolbarMapper.map(action.content to action.onClicked)
        state.value = homeToolbarItem
    }
}
