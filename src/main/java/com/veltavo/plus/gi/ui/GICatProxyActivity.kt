package com.veltavo.plus.gi.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.veltavo.plus.gi.common.ContentIdentifier
import com.veltavo.plus.gi.common.GiKitPlugin
import org.koin.android.ext.android.inject

/**
 * Opens a GI flow for the app's screens and closes when it ends: sign-in through the plug-in's
 * sign-in launcher, otherwise the sign-up (in-app purchase) flow, for one asset when one is given.
 * It finishes with RESULT_OK when the flow succeeded.
 */
class GICatProxyActivity : AppCompatActivity() {

    private val giKitPlugin: GiKitPlugin by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered on every creation, before the activity is started.
        val signInLauncher = giKitPlugin.createSignInLauncher(
            this, onSuccess = ::finishWithSuccess, onCancel = ::finish, onFailure = ::finish
        )
        val signUpLauncher = giKitPlugin.createInAppPurchaseLauncher(
            this, onSuccess = ::finishWithSuccess, onCancel = ::finish, onResult = { finish() }
        )
        if (savedInstanceState != null) return
        if (intent.getBooleanExtra(EXTRA_SIGN_IN, false)) {
            signInLauncher.launch()
        } else {
            signUpLauncher.launch(intent.getSerializableExtra(EXTRA_GI_ASSET) as ContentIdentifier?)
        }
    }

    private fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_SIGN_IN = "extra_sign_in"
        private const val EXTRA_GI_ASSET = "extra_gi_asset"

        fun createIntent(context: Context, giAsset: ContentIdentifier? = null): Intent =
            Intent(context, GICatProxyActivity::class.java).putExtra(EXTRA_GI_ASSET, giAsset)

        fun getSignUpIntent(context: Context): Intent = createIntent(context)

        fun getSignInIntent(context: Context): Intent =
            Intent(context, GICatProxyActivity::class.java).putExtra(EXTRA_SIGN_IN, true)
    }
}
