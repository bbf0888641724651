package com.veltavo.plus.monetization.subscription.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache

/**
 * Whether a purchase goes through the subscription journey (else through the price plan screen):
 * the loaded config's subscription journey flag; off until a config is loaded.
 */
class SubscriptionJourneyUseCase(private val configCache: ConfigCache) {
    suspend fun isEnabled(): Boolean = configCache.getFeaturesConfig()?.subscriptionJourney?.enabled ?: false
}
