package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.data.cache.ConfigCache

/**
 * Whether frictionless subscription is on in the loaded config: a user may subscribe before
 * creating an account. Off until a config is loaded.
 */
class ConfigUseCaseImpl(private val repository: ConfigCache) : ConfigUseCase {
    override fun invoke(): Boolean = repository.getFeaturesConfig()?.frictionlessSubscription?.enabled ?: false
}
