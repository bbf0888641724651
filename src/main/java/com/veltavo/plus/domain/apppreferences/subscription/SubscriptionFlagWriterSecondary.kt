/*
 * Writes isOptIn to the LaunchPreferences opt-in flag, the value SubscriptionFlagProvider streams
 * from observeSubscription.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences

class SubscriptionFlagWriterSecondary(
    private val subsPreferences: LaunchPreferences
) : SubscriptionUpdater {
    override suspend fun updateSubscription(isOptIn: Boolean) {
        subsPreferences.setOptIn(isOptIn)
    }
}
