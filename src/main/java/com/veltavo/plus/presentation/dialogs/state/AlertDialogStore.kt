/*
 * Holds the current dialog model in a StateFlow and replaces it whenever a DialogState action is
 * dispatched. Each action maps one-to-one onto an AlertDialogModel variant, copying the error or
 * the title, message and callbacks across. The flow starts at NoAlertDialog, so collectors see no
 * dialog until the first dispatch.
 */
package com.veltavo.plus.presentation.dialogs.state

import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel
import com.veltavo.plus.presentation.state.StateStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class AlertDialogStore(
    private val dispatcherProvider: DispatcherProvider
) : StateStore<AlertDialogModel, DialogState> {

    override val state: MutableStateFlow<AlertDialogModel> = MutableStateFlow(AlertDialogModel.NoAlertDialog)

    /**
     * Runs on the IO dispatcher; the when is exhaustive over the sealed DialogState, so a new
     * subclass must add a branch here.
     */
    override suspend fun dispatch(action: DialogState) = withContext(dispatcherProvider.io) {
        state.value = when (action) {
            is DialogState.DisplayErrorDialog -> {
                AlertDialogModel.ErrorAlertDialog(
                    action.error,
                    action.positiveButtonCallback,
                    action.negativeButtonCallback
                )
            }
            is DialogState.DisplayAlertDialog -> {
                // Button labels are not passed, so both keep their constructor defaults.
                AlertDialogModel.AlertDialog(
                    title = action.title,
                    message = action.message,
                    positiveButtonCallback = action.positiveButtonCallback,
                    negativeButtonCallback = action.negativeButtonCallback
                )
            }
            is DialogState.NoDialogState -> {
                AlertDialogModel.NoAlertDialog
            }
        }
    }
}
