/*
 * State actions that open or close a sheet, as a closed two-case set.
 */
package com.veltavo.plus.presentation.actions

import com.veltavo.plus.presentation.state.StateAction

sealed class SheetAction : StateAction {
    object Open : SheetAction()
    object Close : SheetAction()
}
