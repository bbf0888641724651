package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatLoader
import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheDashDataSourceDefinition : (Scope, ParametersHolder) -> DashFormatSource {

    override fun invoke(scope: Scope, params: ParametersHolder): DashFormatSource {
        // Reads go through cache-backed sources, so formats come from the cache; the loader creates
        // one from this factory for each load.
        val dataSourceFactory =
            scope.get<CacheDataSource.Factory>(CacheDataSource.Factory::class, null, null)
        // Load errors are reported through the shared ErrorPublisher, the same one the HTTP-backed
        // loader uses.
        val errorPublisher = scope.get<ErrorPublisher>(ErrorPublisher::class, null, null)

        return DashFormatLoader(dataSourceFactory, errorPublisher)
    }
}
