/*
 * Opens a reset-password flow in a navigation host and passes along the email the activity was
 * started with.
 */
package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.veltavo.discoveryplus.mobile.apac.R

class ResetPasswordActivity : BaseActivity() {

    companion object {
        /**
         * The email travels as the "email" extra, which is the same key onCreate reads back.
         */
        fun start(context: Context, email: String) {
            val intent = Intent(context, ResetPasswordActivity::class.java)
            intent.putExtra("email", email)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain resetPasswordHostFragment, the container the host is added into
        // below.
        setContentView(R.layout.reset_password_activity)
        if (savedInstanceState != null) return

        // A missing extra becomes an empty string, so the graph's start destination always gets a
        // non-null email under the key from nav_arg_email.
        val host = NavHostFragment.create(
            graphResId = R.navigation.reset_navigation_graph,
            startDestinationArgs = bundleOf(
                getString(R.string.nav_arg_email) to intent.getStringExtra("email").orEmpty()
            )
        )

        // The host fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one.
        supportFragmentManager.beginTransaction()
            .add(R.id.resetPasswordHostFragment, host)
            .setPrimaryNavigationFragment(host)
            .commit()
    }
}
