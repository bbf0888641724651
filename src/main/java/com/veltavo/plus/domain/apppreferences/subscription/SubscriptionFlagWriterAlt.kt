/*
 * Writes isOptIn to the LaunchPreferences consent flag, not opt-in;
 * SubscriptionFlagProviderSecondary reads it back through watchSubscription.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences

class SubscriptionFlagWriterAlt(
    private val subsPreferences: LaunchPreferences
): SubscriptionToggler {
    override suspend fun toggleSubscription(isOptIn: Boolean) {
        subsPreferences.setConsent(isOptIn)
    }
}
