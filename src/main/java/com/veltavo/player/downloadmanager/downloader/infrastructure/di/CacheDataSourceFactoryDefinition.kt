/*
 * Koin definition that builds a cache-backed data source factory. Each invoke creates a new
 * factory tied to whatever Cache the scope resolves.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDataSourceFactoryDefinition : (Scope, ParametersHolder) -> CacheDataSource.Factory {

    override fun invoke(scope: Scope, params: ParametersHolder): CacheDataSource.Factory {
        val cache = scope.get<Cache>(Cache::class, null, null)

        // Only the cache is set, so every other factory setting keeps its library default.
        return CacheDataSource.Factory()
            .setCache(cache)
    }
}
