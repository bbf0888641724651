package com.veltavo.luna.presentation.dialog

import android.app.Activity
import android.content.Intent

/**
 * Reads how a dialog opened with [dialogRequestCode] ended, from its activity result (see
 * [LunaBaseDialogActivity]): the positive button runs onRetry, the negative one onCancel, and a
 * cancel or the neutral button onDismiss. Results of other requests are left alone.
 */
object LunaDialogHelper {
    fun handleActivityResult(
        dialogRequestCode: Int,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onRetry: () -> Unit = {},
        onCancel: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) {
        if (requestCode != dialogRequestCode) return
        when (resultCode) {
            LunaBaseDialogActivity.RESULT_POSITIVE -> onRetry()
            LunaBaseDialogActivity.RESULT_NEGATIVE -> onCancel()
            LunaBaseDialogActivity.RESULT_NEUTRAL, Activity.RESULT_CANCELED -> onDismiss()
        }
    }

    /** The same reading of a dialog's result, as some screens name it. */
    fun handleResult(
        dialogRequestCode: Int,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onRetry: () -> Unit = {},
        onCancel: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) = handleActivityResult(dialogRequestCode, requestCode, resultCode, data, onRetry, onCancel, onDismiss)

    /** The same reading of a dialog's result, as some screens name it. */
    fun handleDialogResult(
        dialogRequestCode: Int,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onRetry: () -> Unit = {},
        onCancel: () -> Unit = {},
        onDismiss: () -> Unit = {},
    ) = handleActivityResult(dialogRequestCode, requestCode, resultCode, data, onRetry, onCancel, onDismiss)
}
