/*
 * Backs SubscriptionFlowObserver with the LaunchPreferences consent flag, the value
 * SubscriptionFlagWriterAlt sets, passing defaultLaunchedState unchanged to observeConsent.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences
import kotlinx.coroutines.flow.Flow

class SubscriptionFlagProviderSecondary(
    private val subsPreferences: LaunchPreferences
) : SubscriptionFlowObserver {
    override suspend fun watchSubscription(defaultLaunchedState: Boolean): Flow<Boolean> {
        return subsPreferences.observeConsent(defaultLaunchedState)
    }
}
