package com.veltavo.plus.common.iap.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.iap.domain.repositories.IapEligibilityRepository

/**
 * In-app purchase is offered unless the backend config turns on the consumption-only Google
 * experience (the app then only plays what the user already has).
 */
class IapEligibilityRepositoryImpl(private val configCache: ConfigCache) : IapEligibilityRepository {
    override suspend fun isEligible(): Boolean =
        configCache.getFeaturesConfig()?.consumptionOnlyGoogleExperience?.enabled != true
}
