/*
 * Actions that request a dialog change: show an error, show a titled alert, or clear the dialog;
 * AlertDialogStore turns each into its matching model.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.presentation.state.StateAction

sealed class DialogState : StateAction {

    data class DisplayErrorDialog(
        var error: Throwable,
        var positiveButtonCallback: (String) -> Unit,
        var negativeButtonCallback: (String) -> Unit

    ) : DialogState()

    data class DisplayAlertDialog(
        val title: String,
        val message: String,
        val positiveButtonCallback: (String) -> Unit,
        val negativeButtonCallback: (String) -> Unit
    ) : DialogState()

    object NoDialogState : DialogState()
}
