/*
 * Implements UrlsRepository by reading URLs from ConfigCache and passing them through the injected
 * mappers. The Result-returning fetches switch to the IO dispatcher and turn a missing account
 * config into a failure Result instead of throwing. getUrl reads the cache on the caller's context
 * and returns a plain string.
 */
package com.veltavo.plus.common.config.urls.data.repositories

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.urls.data.mappers.ManageProfileUrlMapper
import com.veltavo.plus.common.config.urls.data.mappers.ShortUrlProtocolMapper
import com.veltavo.plus.common.config.urls.data.mappers.UrlProtocolMapper
import com.veltavo.plus.common.config.urls.domain.repositories.UrlsRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.withContext

class AppUrlsRepository(
    private val dispatcherProvider: DispatcherProvider,
    private val configCache: ConfigCache,
    private val urlProtocolMapper: UrlProtocolMapper,
    private val shortUrlProtocolMapper: ShortUrlProtocolMapper,
    private val manageProfileUrlMapper: ManageProfileUrlMapper
) : UrlsRepository {

    override suspend fun refreshUrl(): Result<String> {
        return withContext(dispatcherProvider.io()) {
            // Either !! turns a missing account config or account URL into a NullPointerException
            // that runCatching captures, so applyProtocol is skipped and a failure Result is
            // returned.
            runCatching { configCache.getAccountConfig()!!.getAccountUrl()!! }
                .map(urlProtocolMapper::applyProtocol)
        }
    }

    /**
     * A null at any step of this chain gives an empty string rather than an error.
     */
    override suspend fun getUrl(): String =
        configCache.getCustomConfig()?.getUrls()?.getPrimaryUrl()
            .orEmpty()

    override suspend fun fetchFallbackUrl(): Result<String> {
        return withContext(dispatcherProvider.io()) {
            // Unlike refreshUrl, a missing manage-profile URL becomes an empty string that still
            // goes to the short mapper; only a missing account config produces a failure.
            runCatching { configCache.getAccountConfig()!!.getManageProfileUrl().orEmpty() }
                .map(shortUrlProtocolMapper::map)
        }
    }

    override suspend fun fetchUrl(profileId: String): Result<String> {
        return withContext(dispatcherProvider.io()) {
            // Same null handling as fetchFallbackUrl, but the full protocol and profile-id mapping
            // is applied instead of the short one.
            runCatching { configCache.getAccountConfig()!!.getManageProfileUrl().orEmpty() }
                .map { ManageProfileUrlMapper.Data(it, profileId) }
                .map(manageProfileUrlMapper::map)
        }
    }
}
