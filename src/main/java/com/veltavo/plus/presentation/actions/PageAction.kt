package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.StateAction

/**
 * Page-level state actions; dismiss is the only one.
 */
sealed class PageAction : StateAction {
    object Dismiss : PageAction()
}
