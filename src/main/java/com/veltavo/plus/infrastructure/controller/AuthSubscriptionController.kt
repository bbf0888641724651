/*
 * Adapts the login feature to the subscription contract, so a subscription flow can start login by
 * passing an activity.
 */
package com.veltavo.plus.infrastructure.controller

import android.app.Activity
import com.veltavo.luna.features.LoginFeature
import com.veltavo.plus.monetization.subscription.data.SubscriptionController

internal class AuthSubscriptionController(
    private val authFeature: LoginFeature
) : SubscriptionController {
    override fun launchLogin(activity: Activity) {
        authFeature.launchLogin(activity)
    }
}
