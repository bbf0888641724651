/*
 * Thin wrappers over static Branch SDK calls. BranchPlugin reaches the SDK only through this
 * class.
 */
package com.veltavo.plus.plugins.marketing

import android.app.Activity
import android.content.Context
import com.veltavo.discoveryplus.mobile.apac.BuildConfig
import io.branch.referral.Branch
import org.json.JSONObject

/**
 * Helper class for interacting with Branch SDK
 */
internal class BranchSdkHelper {

    fun validateIntegration(activity: Activity) {
        // The integration validator runs only in enterprise builds.
        if (BuildConfig.BUILD_TYPE == "enterprise") {
            io.branch.referral.validators.IntegrationValidator.validate(activity)
        }
    }

    fun initSession(activity: Activity, listener: Branch.BranchReferralInitListener) {
        Branch.sessionBuilder(activity)
            .withCallback(listener)
            .withData(activity.intent.data)
            .init()
    }

    fun getBranchInstance(context: Context): Branch =
        Branch.getAutoInstance(context)

    fun resetSession() {
        Branch.enableForcedSession()
    }

    /**
     * This relies on getAutoInstance having run first, as BranchPlugin does in
     * onApplicationCreate.
     */
    fun getLatestParams(): JSONObject? =
        Branch.getInstance().latestReferringParams
}
