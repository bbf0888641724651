/*
 * Exposes the LaunchPreferences opt-in flag as a Flow of Boolean through SubscriptionFlowReader;
 * SubscriptionFlagWriterSecondary writes that flag via setOptIn.
 */
package com.veltavo.plus.domain.apppreferences.subscription

import com.veltavo.plus.launch.data.persistence.api.LaunchPreferences
import kotlinx.coroutines.flow.Flow

class SubscriptionFlagProvider(
    private val subsPreferences: LaunchPreferences
) : SubscriptionFlowReader {
    override suspend fun observeSubscription(defaultLaunchedState: Boolean): Flow<Boolean> {
        return subsPreferences.observeOptIn(defaultLaunchedState)
    }
}
