package com.veltavo.luna.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.presentation.viewmodel.AuthMode
import org.koin.android.ext.android.get

/**
 * The SDK's entry to authentication: opens the app's authentication screen for the mode it was
 * launched with (through the login feature's callback) and closes.
 */
class LunaWebAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mode = intent.getSerializableExtra(EXTRA_AUTH_MODE) as? AuthMode ?: AuthMode.LOGIN
        get<LoginFeature>().launchLoginMode(this, mode)
        finish()
    }

    companion object {
        private const val EXTRA_AUTH_MODE = "luna_auth_mode"

        fun launch(context: Context, authMode: AuthMode) {
            context.startActivity(
                Intent(context, LunaWebAuthActivity::class.java)
                    .putExtra(EXTRA_AUTH_MODE, authMode)
                    .apply { if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
            )
        }
    }
}
