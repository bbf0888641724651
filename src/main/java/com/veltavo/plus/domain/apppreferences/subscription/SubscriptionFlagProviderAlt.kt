/*
 * Backs SubscriptionFlowProvider with the LaunchPreferences visibility flag rather than opt-in,
 * the value SubscriptionFlagWriter stores through setVisibility, passing defaultLaunchedState
 * unchanged.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences
import kotlinx.coroutines.flow.Flow

class SubscriptionFlagProviderAlt(
    private val subsPreferences: LaunchPreferences
) : SubscriptionFlowProvider {
    override suspend fun fetchSubscription(defaultLaunchedState: Boolean): Flow<Boolean> {
        return subsPreferences.observeVisibility(defaultLaunchedState)
    }
}
