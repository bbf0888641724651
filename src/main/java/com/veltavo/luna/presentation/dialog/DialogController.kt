package com.veltavo.luna.presentation.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Opens the SDK's alert dialogs in [dialogActivity], a [LunaBaseDialogActivity]: the dialog is
 * started for a result from its [DialogHost] under the given request code, and the host reads how
 * it ended in its onActivityResult (see [LunaDialogHelper]).
 */
class DialogController(val dialogActivity: Class<out Activity>) {

    /** The screen that opens a dialog and gets its result. */
    sealed class DialogHost {
        abstract val context: Context?

        abstract fun startForResult(intent: Intent, requestCode: Int)

        class FragmentHost(val fragment: Fragment) : DialogHost() {
            override val context: Context? get() = fragment.context

            @Suppress("DEPRECATION")
            override fun startForResult(intent: Intent, requestCode: Int) = fragment.startActivityForResult(intent, requestCode)
        }

        class ActivityHost(val activity: Activity) : DialogHost() {
            override val context: Context get() = activity

            @Suppress("DEPRECATION")
            override fun startForResult(intent: Intent, requestCode: Int) = activity.startActivityForResult(intent, requestCode)
        }

        /** The host of an error dialog: the fragment or the activity that shows it. */
        class ErrorDialogListener private constructor(private val host: DialogHost) : DialogHost() {
            constructor(fragment: Fragment) : this(FragmentHost(fragment))
            constructor(activity: Activity) : this(ActivityHost(activity))

            override val context: Context? get() = host.context

            override fun startForResult(intent: Intent, requestCode: Int) = host.startForResult(intent, requestCode)
        }
    }

    /**
     * Shows a dialog with [titleRes], [messageRes] and the given buttons (a null button is left
     * out); its result comes back to [host] under [requestCode]. A host without a context (a
     * fragment no longer attached) shows nothing.
     */
    fun showDialog(
        host: DialogHost,
        requestCode: Int,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveButtonTextRes: Int,
        @StringRes negativeButtonTextRes: Int? = null,
        @StringRes neutralButtonTextRes: Int? = null,
        isCancelable: Boolean = true,
    ) {
        val context = host.context ?: return
        val intent = Intent(context, dialogActivity)
            .putExtra(LunaBaseDialogActivity.EXTRA_TITLE, titleRes)
            .putExtra(LunaBaseDialogActivity.EXTRA_MESSAGE, messageRes)
            .putExtra(LunaBaseDialogActivity.EXTRA_POSITIVE, positiveButtonTextRes)
            .putExtra(LunaBaseDialogActivity.EXTRA_CANCELABLE, isCancelable)
        negativeButtonTextRes?.let { intent.putExtra(LunaBaseDialogActivity.EXTRA_NEGATIVE, it) }
        neutralButtonTextRes?.let { intent.putExtra(LunaBaseDialogActivity.EXTRA_NEUTRAL, it) }
        host.startForResult(intent, requestCode)
    }
}
