/*
 * Opens the account-creation screen when the login feature asks for the CreateAccount mode; any
 * other mode is ignored.
 */
package com.veltavo.plus

import android.content.Context
import android.content.Intent
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.presentation.viewmodel.AuthMode
import com.veltavo.plus.presentation.activities.CreateAccountActivity

class AuthModeNavigator : LoginFeature.AuthLaunchCallback {
    override fun launch(context: Context, authMode: AuthMode) {
        if (authMode == AuthMode.CreateAccount) {
            val intent = Intent(context, CreateAccountActivity::class.java)
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
