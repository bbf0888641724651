/*
 * Shows an error alert whose title and message come from string resource ids passed in the "title"
 * and "message" arguments. It has a single try-again button that only dismisses the dialog.
 */
package com.veltavo.plus.presentation.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

public class CreateAccountDialogFragment : DialogFragment() {

    public companion object {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Bundle.getInt returns an Int, never null, and a missing key yields 0, so 0 is treated
        // as absent.
        val dialogTitle =
            if ((arguments?.getInt("title") ?: 0) != 0) {
                // For example, arguments holding a title id but no message id give a titled dialog
                // with no body, because setMessage then receives null.
                getString(arguments!!.getInt("title"))
            } else {
                null
            }
        val dialogMessage = if ((arguments?.getInt("message") ?: 0) != 0) {
            getString(arguments!!.getInt("message"))
        } else {
            null
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(dialogTitle)
            .setMessage(dialogMessage)
            .setPositiveButton(R.string.create_account_error_try_again) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .create()
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
