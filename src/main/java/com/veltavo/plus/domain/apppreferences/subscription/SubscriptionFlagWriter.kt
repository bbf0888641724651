/*
 * Stores the launched argument as the LaunchPreferences visibility flag, which
 * SubscriptionFlagProviderAlt streams through fetchSubscription.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences

class SubscriptionFlagWriter(
    private val subsPreferences: LaunchPreferences
) : SubscriptionSetter {
    override suspend fun setSubscription(launched: Boolean) {
        subsPreferences.setVisibility(launched)
    }
}
