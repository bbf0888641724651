/*
 * Wraps a target screen in an action that the reducer dispatches; toString renders it as GoTo with
 * the screen.
 */
package com.veltavo.plus.downloads.navigation.presentation.state.reducer

import com.veltavo.plus.downloads.navigation.presentation.models.NavigationItem
import com.veltavo.plus.presentation.state.StateAction

sealed class NavigationAction : StateAction {
    data class DownloadsNavigationAction(val screen: NavigationItem) : NavigationAction() {
        override fun toString(): String = "GoTo(screen=$screen)"
    }
}
