package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatLoader
import com.veltavo.player.downloadmanager.download.infrastructure.dash.DashFormatSource
import com.veltavo.player.downloadmanager.errorbus.domain.ErrorPublisher
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HttpDashDataSourceDefinition : (Scope, ParametersHolder) -> DashFormatSource {

    override fun invoke(scope: Scope, params: ParametersHolder): DashFormatSource {
        // The loader creates a data source from this factory for each load, so loads running at
        // the same time don't share one.
        val dataSourceFactory =
            scope.get<HttpDataSource.Factory>(HttpDataSource.Factory::class, null, null)
        // Failures while loading formats are reported through this publisher rather than thrown to
        // the caller.
        val errorPublisher = scope.get<ErrorPublisher>(ErrorPublisher::class, null, null)

        return DashFormatLoader(dataSourceFactory, errorPublisher)
    }
}
