/*
 * Decides what happens when a kids profile is about to be added. If the profile list adapter
 * reports a selected profile, it shows an error dialog; otherwise it runs the caller's callback.
 * Because this is a default method on an interface, any class that implements the interface gets
 * this behaviour without writing code.
 */
package com.veltavo.plus.presentation.fragments.profiles

import androidx.fragment.app.Fragment
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.presentation.dialog.DialogController
import com.veltavo.luna.presentation.dialog.DialogController.DialogHost.ErrorDialogListener
import com.veltavo.plus.presentation.components.profiles.ProfileListAdapter
import com.veltavo.plus.presentation.components.profiles.hasSelectedProfile

interface KidsProfileErrorHandler {

    fun showErrorIfKidsProfile(
        fragment: Fragment,
        profileListAdapter: ProfileListAdapter?,
        dialogFactory: DialogController,
        onNotAKidsProfileCallback: () -> Unit
    ) {
        // A null adapter makes this comparison false, so the callback runs instead of the dialog.
        if (profileListAdapter?.hasSelectedProfile() == true) {
            // Passes request code 42 with the error title, message and OK button text, and lets
            // the user cancel the dialog.
            dialogFactory.showDialog(
                ErrorDialogListener(fragment),
                42,
                R.string.profile_kids_add_profile_error_title,
                R.string.profile_kids_add_profile_error_message,
                R.string.ok,
                isCancelable = true
            )
        } else {
            onNotAKidsProfileCallback()
        }
    }
}
