/*
 * Routes the registration check, registration and event engagement through the static Apptentive
 * object.
 */
package com.veltavo.plus.apptentive

import android.app.Application
import android.content.Context
import com.apptentive.Apptentive

/** The app's one door to the feedback SDK. */
class ApptentiveWrapper {
    /**
     * True once the SDK's registeredWith is set.
     */
    val isRegistered: Boolean
        get() = Apptentive.registeredWith != null

    fun register(application: Application) = Apptentive.register(application)

    fun engage(context: Context, event: String): Boolean = Apptentive.engage(context, event)
}
