package com.veltavo.gi.presentation.react

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.veltavo.gi.GiRegistry
import com.veltavo.gi.presentation.contracts.UserTokenContracts
import com.veltavo.gi.presentation.navigation.NavIntent
import com.veltavo.gi.presentation.views.HostHeaderView

/**
 * Hosts one React component of the SDK (NavIntent.componentName) under a HostHeaderView whose up
 * button goes back. The component runs in the registry's ReactInstanceManager once GiRegistry is
 * initialized; this activity hands it the host lifecycle, so the modules see it as the current
 * activity. Started for a result, it finishes with the intent of the named view model.
 */
class GiReactActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler {

    private var reactRootView: ReactRootView? = null

    private val reactInstanceManager: ReactInstanceManager?
        get() = if (GiRegistry.initialized) GiRegistry.reactApplication.reactNativeConfig else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navIntent = NavIntent.fromBundle(intent.getBundleExtra(EXTRA_NAV_INTENT) ?: Bundle())
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val header = HostHeaderView(this).apply { setOnUpButtonClickListener { onBackPressed() } }
        content.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        reactInstanceManager?.let { manager ->
            reactRootView = ReactRootView(this).also {
                it.startReactApplication(manager, navIntent.componentName, navIntent.launchOptions)
                content.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            }
        }
        setContentView(content)

        intent.getStringExtra(EXTRA_RESULT_PROVIDER)
            ?.let { UserTokenContracts.createUserTokenViewModel(this, it) }
            ?.intentLiveData
            ?.observe(this) { result ->
                setResult(RESULT_OK, result)
                finish()
            }
    }

    override fun onResume() {
        super.onResume()
        reactInstanceManager?.onHostResume(this, this)
    }

    override fun onPause() {
        super.onPause()
        reactInstanceManager?.onHostPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        reactRootView?.unmountReactApplication()
        reactInstanceManager?.onHostDestroy(this)
    }

    @Deprecated("Back goes through React first")
    override fun onBackPressed() {
        reactInstanceManager?.onBackPressed() ?: invokeDefaultOnBackPressed()
    }

    override fun invokeDefaultOnBackPressed() {
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_NAV_INTENT = "extra_nav_intent"
        private const val EXTRA_RESULT_PROVIDER = "extra_result_provider"

        private fun intentFor(context: Context, navIntent: NavIntent) =
            Intent(context, GiReactActivity::class.java).putExtra(EXTRA_NAV_INTENT, navIntent.toBundle())

        /**
         * resultProviderName names the view model that supplies the result (see UserTokenContracts).
         */
        internal fun buildActivityResultIntent(context: Context, navIntent: NavIntent, resultProviderName: String): Intent =
            intentFor(context, navIntent).putExtra(EXTRA_RESULT_PROVIDER, resultProviderName)

        /**
         * newTask is set when the caller is not an activity (the application context).
         */
        internal fun launch(context: Context, navIntent: NavIntent, newTask: Boolean) {
            val intent = intentFor(context, navIntent)
            if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
