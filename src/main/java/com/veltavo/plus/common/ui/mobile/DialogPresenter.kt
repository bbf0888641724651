package com.veltavo.plus.common.ui.mobile

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel
import com.veltavo.plus.presentation.dialogs.viewmodels.DialogViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Shows an [AlertDialog] for each dialog state emitted by [viewModel] and dismisses the shown
 * dialog when no dialog should be visible.
 */
class DialogPresenter(
    val context: Context,
    val viewModel: DialogViewModel,
    private val stringsMapper: MobileDialogFactory,
) {

    private var dialog: AlertDialog? = null
    /**
     * One builder is reused for every dialog; buttons with an empty label are cleared before
     * each dialog is shown.
     */
    private val dialogBuilder = MaterialAlertDialogBuilder(context)

    /**
     * Collection runs only when context is a LifecycleOwner; otherwise no dialog is ever shown.
     */
    fun start() {
        observeDialogs()
    }

    private fun observeDialogs() {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Collection is tied to the lifecycle scope, so it stops when that scope is cancelled.
            viewModel.observeDialog().collect { alertDialog ->
                when (alertDialog) {
                    is AlertDialogModel.NoAlertDialog -> dialog?.dismiss()
                    is AlertDialogModel.ErrorAlertDialog -> show(
                        stringsMapper.createBottomSheet(
                            context, alertDialog
                        )
                    )

                    is AlertDialogModel.AlertDialog -> show(stringsMapper.createDialog(context, alertDialog))
                }
            }
        }
    }

    /**
     * An empty label clears its button on the shared builder.
     */
    private fun show(model: AlertDialogModel.AlertDialog) {
        if (model.positiveButtonLabel.isNotEmpty()) {
            dialogBuilder.setPositiveButton(model.positiveButtonLabel) { _, _ ->
                model.positiveButtonCallback(model.positiveButtonLabel)
            }
        } else {
            dialogBuilder.setPositiveButton(null, null)
        }
        if (model.negativeButtonLabel.isNotEmpty()) {
            // Only the negative button dismisses explicitly; the dialog cannot be cancelled, so a
            // positive callback must clear the dialog state itself.
            dialogBuilder.setNegativeButton(model.negativeButtonLabel) { dialog, _ ->
                model.negativeButtonCallback(model.negativeButtonLabel)
                dialog.dismiss()
            }
        } else {
            dialogBuilder.setNegativeButton(null, null)
        }
        // Keeps only the latest dialog; an earlier shown dialog is dismissed before a new one opens.
        dialog?.dismiss()
        dialog = dialogBuilder.setTitle(model.title).setMessage(model.message).setCancelable(false)
            .show()
    }
}
