/*
 * Reads the alias list config from the cache on first access and exposes its aliases, with an
 * empty list when there is no config.
 */
package com.veltavo.plus.presentation.utils

import com.veltavo.plus.common.config.data.cache.ConfigCache2
import com.veltavo.plus.config.domain.models.AliasListConfig

/**
 * Provides the alias list from the config cache, loaded lazily.
 */
class AliasListProvider(private val configCache: ConfigCache2) {

	/**
	 * A null config is also memoized, so the cache is asked only once.
	 */
	private val configLazy: Lazy<AliasListConfig?> = lazy { configCache.getAliasListConfig() }

	val aliasListConfig: AliasListConfig?
		get() = configLazy.value

	val aliases: List<String>
		get() = aliasListConfig?.aliases ?: emptyList()

	companion object
}
