/*
 * Connects the Branch SDK to the app lifecycle. At creation it obtains the Branch instance,
 * forcing a new session outside release builds. On each logged-in emission it sets a Branch
 * identity. On every activity start it keeps a weak reference to the activity and flags its intent
 * to force a new session. It then starts a session or runs integration validation when the
 * activity's extras request them. The session listener opens clicked-link deep links through
 * ContentNavigator on the last started activity.
 */
package com.veltavo.plus.plugins.marketing

import android.app.Activity
import android.app.Application
import com.veltavo.discoveryplus.mobile.apac.BuildConfig
import com.veltavo.discoveryplus.mobile.apac.R
import com.veltavo.luna.core.models.domain.AuthState
import com.veltavo.luna.features.LoginFeature
import com.veltavo.luna.features.UserFeature
import com.veltavo.plus.extensions.extras
import com.veltavo.plus.extensions.orDefault
import com.veltavo.plus.infrastructure.plugins.ApplicationPlugin
import com.veltavo.plus.ui.ContentNavigator
import com.veltavo.plus.utils.ActivityLifecycleAdapter
import io.branch.referral.Branch
import io.branch.referral.BranchError
import java.lang.ref.WeakReference
import org.json.JSONObject
import timber.log.Timber

/**
 * Plugin that wraps BranchSdk usage. Handles initializing Branch sdk when appropriate, as well as setting an identity
 * for the logged-in user.
 */
internal class BranchPlugin(
    private val branchSdk: BranchSdkHelper,
    private val authFeature: LoginFeature,
    private val userFeature: UserFeature,
    private val activityUtils: ContentNavigator
) : ApplicationPlugin {

    private val activityLifecycleCallbacks = object : ActivityLifecycleAdapter() {
        override fun onActivityStarted(activity: Activity) {
            // A weak reference keeps the stored activity from being held alive. handleDeepLink
            // does nothing once the reference is cleared.
            currentActivity = WeakReference(activity)
            // The extra is written on every start, before initSession reads the activity's intent.
            activity.intent.putExtra("branch_force_new_session", true)
            if (activity.isSessionInitRequested()) {
                branchSdk.initSession(activity, sessionListener)
            }
            if (activity.isIntegrationValidated()) {
                branchSdk.validateIntegration(activity)
            }
        }
    }

    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks = activityLifecycleCallbacks

    override fun onApplicationCreate(application: Application) {
        if (BuildConfig.BUILD_TYPE != "release") {
            branchSdk.resetSession()
        }
        branchSdk.getBranchInstance(application)
        // Only logged-in emissions set an identity. Logged-out states are ignored by onUserUpdate.
        authFeature.observeLoginState()
            .subscribe { onUserUpdate(application, it) }
    }

    private fun onUserUpdate(application: Application, userState: AuthState) {
        if (userState.isLoggedIn) {
            // The identity is the prefix followed directly by the id. For example, prefix "p_" and
            // id "42" give "p_42".
            setIdentity(application, "${userFeature.identityPrefix()}${userFeature.userId()}")
        }
    }

    private fun setIdentity(application: Application, identity: String) {
        branchSdk.getBranchInstance(application).setIdentity(identity) { referringParams, error: BranchError? ->
            if (error == null) {
                Timber.i("Branch setIdentity success: $referringParams")
            } else {
                Timber.w("Branch setIdentity failed: ${error.message}")
            }
        }
    }

    private var currentActivity: WeakReference<Activity>? = null
    val sessionListener = Branch.BranchReferralInitListener { referringParams, error ->
        when {
            error == null -> {
                Timber.i("Branch session initialized: $referringParams")
                // A deep link is followed only when "+clicked_branch_link" is true. Null params or
                // a missing key yield false and skip it.
                if (referringParams?.optBoolean("+clicked_branch_link", false) == true) {
                    handleDeepLink(referringParams)
                }
            }
            // For this error code, it falls back to the SDK's latest referring params. It opens
            // them without checking the clicked-link flag.
            error.errorCode == -118 -> {
                Timber.w("Branch init error: ${error.message}, errorCode = ${error.errorCode}")
                handleDeepLink(branchSdk.getLatestParams())
            }
            else -> {
                Timber.w("Branch init error: ${error.message}")
            }
        }
    }

    private fun handleDeepLink(referringParams: JSONObject?) {
        // The dollar sign is escaped so Kotlin reads "$canonical_url" as a literal key rather than
        // a string template. Missing params or keys give empty strings.
        val deepLinkUrl = referringParams?.optString("\$canonical_url", "") ?: ""
        val referringUrl = referringParams?.optString("~referring_link", "") ?: ""
        val properDeepLinkUrl = deepLinkUrl.orDefault(referringUrl)
        currentActivity?.get()?.let {
            activityUtils.openDeepLink(properDeepLinkUrl, it)
        }
    }

    /**
     * Returns false when the intent has no extras or lacks the key, because getBoolean defaults to
     * false. The key comes from a string resource.
     */
    private fun Activity.isSessionInitRequested(): Boolean =
        extras?.getBoolean(getString(R.string.initializes_branch_session)) ?: false

    private fun Activity.isIntegrationValidated(): Boolean =
        extras?.getBoolean(getString(R.string.validates_branch_integration)) ?: false

    companion object
}
