/*
 * Builds AlertDialogModel.AlertDialog results for a Context: createBottomSheet from an
 * ErrorAlertDialog, createDialog from an existing AlertDialog.
 */
package com.veltavo.plus.common.ui.mobile;

import android.content.Context;

import com.veltavo.plus.presentation.dialogs.models.AlertDialogModel;

public interface MobileDialogFactory {
    AlertDialogModel.AlertDialog createBottomSheet(Context context, AlertDialogModel.ErrorAlertDialog errorAlertDialog);

    AlertDialogModel.AlertDialog createDialog(Context context, AlertDialogModel.AlertDialog alertDialog);
}
