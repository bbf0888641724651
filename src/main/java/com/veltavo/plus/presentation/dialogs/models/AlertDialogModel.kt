/*
 * Models what a dialog host may show: a titled alert, an alert built from a Throwable, or nothing,
 * with each button callback taking a String.
 */
package com.veltavo.plus.presentation.dialogs.models

import com.veltavo.plus.presentation.models.item.Item

sealed class AlertDialogModel : Item {

    data class AlertDialog(
        val title: String,
        val message: String,
        val negativeButtonLabel: String = "",
        val positiveButtonLabel: String = "",
        val positiveButtonCallback: (String) -> Unit,
        val negativeButtonCallback: (String) -> Unit
    ) : AlertDialogModel()

    data class ErrorAlertDialog(
        val error: Throwable,
        val positiveButtonCallback: (String) -> Unit,
        val negativeButtonCallback: (String) -> Unit
    ) : AlertDialogModel()

    /**
     * Shared instance that AlertDialogStore starts from.
     */
    object NoAlertDialog : AlertDialogModel()
}
