package com.veltavo.plus.interactor

import android.content.Context
import android.content.Intent

/**
 * Builds the intent of the screen that asks for a profile's parental PIN, so callers need not
 * know that screen's class.
 */
interface RequestPinIntentProvider {
    fun createIntent(context: Context, profileName: String, profileId: String): Intent
}
