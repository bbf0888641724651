/*
 * State action for button presses, with Confirm as its only case.
 */
package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.StateAction

sealed class ButtonAction : StateAction {
    object Confirm : ButtonAction()
}
