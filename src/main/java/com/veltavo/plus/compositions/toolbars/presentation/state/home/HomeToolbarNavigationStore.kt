package com.veltavo.plus.compositions.toolbars.presentation.state.home

import com.veltavo.plus.presentation.state.StateStore
import com.veltavo.plus.toolbars.presentation.viewmodel.models.ToolbarItem
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The home toolbar's navigation state: the alternate item, to which each action returns it (the
 * profile click itself goes through the view model's events).
 */
class HomeToolbarNavigationStore : StateStore<ToolbarItem, HomeToolbarAction> {
    override val state: MutableStateFlow<ToolbarItem> = MutableStateFlow(ToolbarItem.AlternateItem)

    override suspend fun dispatch(action: HomeToolbarAction) {
        state.value = ToolbarItem.AlternateItem
    }
}
