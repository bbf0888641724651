/*
 * Adapts a React screen to the AndroidX activity result API. createIntent starts GiReactActivity
 * on the named component with optional launch options. parseResult turns the returned Intent into
 * a ContractResult carrying a user token. createResultIntent builds that Intent on the other side,
 * using the same extra keys that parseResult reads.
 */
package com.veltavo.gi.presentation.contracts

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract

import com.veltavo.gi.GiRegistry
import com.veltavo.gi.presentation.adapters.BundleMapper
import com.veltavo.gi.presentation.navigation.NavIntent
import com.veltavo.gi.presentation.react.GiReactActivity

/*
 * Called startActivityForResult() and receiving a UserToken as the result
 */
@Suppress("NewApi")
class UserTokenContract<I> (
    private val initialComponent: String,
    private val inputAdapter: BundleMapper<I>? = null
) : ActivityResultContract<I, ContractResult<out String>>() {

    override fun createIntent(context: Context, input: I): Intent {
        // "get_user_token" matches the only name for which
        // UserTokenContracts.createUserTokenViewModel supplies a GetUserTokenViewModel.
        return GiReactActivity.buildActivityResultIntent(
            context,
            NavIntent(
                initialComponent,
                launchOptions = inputAdapter?.toBundle(input)
            ),
            "get_user_token"
        )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ContractResult<String> {
        val bundle = intent?.getBundleExtra("extra_activity_result")
        // The token comes from the result extra, otherwise from the configured GiRegistry token,
        // otherwise "", so a null Intent still yields a String.
        val userToken = bundle?.getString("extra_user_token") ?: GiRegistry.configuration.token ?: ""

        // Any code other than RESULT_OK, including RESULT_CANCELED, becomes a Failure with
        // USER_CANCELLED.
        return if (resultCode == android.app.Activity.RESULT_OK) {
            ContractResult.Success(userToken)
        } else {
            ContractResult.Failure(ContractResult.USER_CANCELLED, userToken)
        }
    }

    companion object {
        /*
         * Builds the activity result intent that carries the user token
         */
        fun createResultIntent(userToken: String): Intent {
            return Intent().also {
                it.putExtra(
                    "extra_activity_result",
                    Bundle().apply {
                        this.putString("extra_user_token", userToken)
                    }
                )
            }
        }
    }
}
