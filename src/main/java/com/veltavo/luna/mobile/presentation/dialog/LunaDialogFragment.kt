/*
 * Builds an AlertDialog from string resource ids kept in the fragment's arguments, and passes
 * button presses and cancellation on to the host's AlertDialogCallbacks. The factory writes only
 * the ids it was given. The lazy properties read them back, with -1 meaning absent, and
 * onCreateDialog adds only the parts that resolved. The listener is set on attach and cleared on
 * detach.
 */
package com.veltavo.luna.mobile.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.veltavo.luna.presentation.dialog.AlertDialogCallbacks

class LunaDialogFragment : DialogFragment() {

    companion object Factory {
        fun newInstance(
            titleRes: Int?,
            messageRes: Int?,
            positiveButtonRes: Int?,
            negativeButtonRes: Int?,
            neutralButtonRes: Int?,
            isCancelable: Boolean
        ): DialogFragment =
            LunaDialogFragment().apply {
                // Values go into arguments rather than fields, so a fragment the system recreates
                // gets the same Bundle back and rebuilds the same dialog.
                arguments = Bundle().apply {
                    titleRes?.let { putInt(KEY_TITLE, it) }
                    messageRes?.let { putInt(KEY_MESSAGE, it) }
                    positiveButtonRes?.let { putInt(KEY_POSITIVE_BUTTON, it) }
                    negativeButtonRes?.let { putInt(KEY_NEGATIVE_BUTTON, it) }
                    neutralButtonRes?.let { putInt(KEY_NEUTRAL_BUTTON, it) }
                    putBoolean(KEY_IS_CANCELABLE, isCancelable)
                }
            }

        private const val KEY_TITLE = "keyTitle"
        private const val KEY_MESSAGE = "keyMessage"
        private const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        private const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        private const val KEY_NEUTRAL_BUTTON = "keyNeutralButton"
        private const val KEY_IS_CANCELABLE = "keyIsCancelable"
    }

    var listener: AlertDialogCallbacks? = null

    /**
     * Read once, on first access. For example, a null titleRes leaves KEY_TITLE out of the Bundle,
     * getInt returns -1, takeIf turns that into null, and no title is set.
     */
    private val titleRes: Int? by lazy { arguments.resolveIntArgument(KEY_TITLE) }
    private val messageRes: Int? by lazy { arguments.resolveIntArgument(KEY_MESSAGE) }
    private val positiveButtonRes: Int? by lazy { arguments.resolveIntArgument(KEY_POSITIVE_BUTTON) }
    private val negativeButtonRes: Int? by lazy { arguments.resolveIntArgument(KEY_NEGATIVE_BUTTON) }
    private val neutralButtonRes: Int? by lazy { arguments.resolveIntArgument(KEY_NEUTRAL_BUTTON) }
    /**
     * Falls back to true when the arguments are null or lack the key. newInstance always writes
     * this key, so the fallback applies only to instances not built by the factory.
     */
    private val cancelable: Boolean by lazy { arguments?.getBoolean(KEY_IS_CANCELABLE, true) ?: true }

    override fun onAttach(context: Context) {
        // The host context must implement AlertDialogCallbacks, or this cast throws
        // ClassCastException during attach.
        listener = context as AlertDialogCallbacks
        super.onAttach(context)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs for a back press or an outside tap on a cancelable dialog. Button clicks dismiss
        // rather than cancel, so they do not reach onCanceled.
        listener?.onCanceled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(this.requireContext())
        titleRes?.let { dialogBuilder.setTitle(it) }
        messageRes?.let { dialogBuilder.setMessage(it) }
        positiveButtonRes?.let { dialogBuilder.setPositiveButton(it) { a, b -> notifyPositiveClick(a, b) } }
        negativeButtonRes?.let { dialogBuilder.setNegativeButton(it) { a, b -> notifyNegativeClick(a, b) } }
        neutralButtonRes?.let { dialogBuilder.setNeutralButton(it) { a, b -> notifyNeutralClick(a, b) } }
        // One flag drives the builder, outside touches and the fragment's own isCancelable, so
        // when it is false, back presses and outside taps are all ignored together.
        val dialog = dialogBuilder.setCancelable(cancelable).create()
        dialog.setCanceledOnTouchOutside(cancelable)
        isCancelable = cancelable
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun notifyPositiveClick(dialoginterface: DialogInterface, i: Int) = listener?.onPositive()

    private fun notifyNeutralClick(dialoginterface: DialogInterface, i: Int) = listener?.onNeutral()

    private fun notifyNegativeClick(dialoginterface: DialogInterface, i: Int) = listener?.onNegative()

    // -1 marks an argument that was not supplied
    private fun Bundle?.resolveIntArgument(key: String): Int? = this?.getInt(key, -1).takeIf { it != -1 }
}
