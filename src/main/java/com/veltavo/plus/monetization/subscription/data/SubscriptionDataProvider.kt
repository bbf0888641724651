package com.veltavo.plus.monetization.subscription.data

import android.app.Activity

/**
 * What the subscription screens need from the account side: a way to the login.
 */
interface SubscriptionDataProvider {
    fun launchLogin(activity: Activity)
}

/** The name its implementation (AuthSubscriptionController) is declared with. */
typealias SubscriptionController = SubscriptionDataProvider
