package com.veltavo.plus.interactor

import androidx.fragment.app.Fragment
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinActivity

/**
 * The account screen's switch to a PIN-protected profile: the PIN screen is asked for the profile
 * (it switches to the profile once the PIN is right) and its result comes back under a dialog id.
 */
class AccountInteractor {
    /** Opens the PIN request for [profileName] ([profileId]); a fragment no longer attached opens nothing. */
    @Suppress("DEPRECATION")
    fun selectProfile(context: Fragment, dialogId: Int, profileName: String, profileId: String) {
        val activityContext = context.context ?: return
        context.startActivityForResult(RequestPinActivity.newIntent(activityContext, profileName, profileId), dialogId)
    }

    /** Ends a switch asked under [dialogId]: [callback] runs once its PIN screen is closed, switched or not. */
    fun switchProfile(dialogId: Int, requestCode: Int, resultCode: Int, callback: () -> Unit) {
        if (requestCode == dialogId) callback()
    }
}
