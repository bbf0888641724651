/*
 * Builds the intent that opens the PIN request screen for a profile by delegating to the
 * activity's factory, so callers need only the provider interface.
 */
package com.veltavo.plus.parentalControls.interactor

import android.content.Context
import android.content.Intent
import com.veltavo.plus.interactor.RequestPinIntentProvider
import com.veltavo.plus.parentalControls.presentation.requestPin.RequestPinActivity

class RequestPinIntentFactory: RequestPinIntentProvider {

    override fun createIntent(
        context: Context,
        profileName: String,
        profileId: String
    ): Intent {
        return RequestPinActivity.newIntent(context, profileName, profileId)
    }

}
