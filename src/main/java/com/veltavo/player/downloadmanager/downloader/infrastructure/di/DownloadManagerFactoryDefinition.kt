/*
 * Wires DownloadManagerFactoryImpl with the Context, the shared DatabaseProvider and Cache, the
 * HTTP data source factory, a worker pool and the state-tracking DownloadManager.Listener. Every
 * dependency except the pool comes from the Koin scope.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager.DownloadManagerFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadmanager.DownloadManagerFactoryImpl
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.scope.Scope
import java.util.concurrent.Executors

object DownloadManagerFactoryDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadManagerFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadManagerFactory =
        DownloadManagerFactoryImpl(
            scope.get<Context>(),
            scope.get<DatabaseProvider>(),
            scope.get<Cache>(),
            scope.get<HttpDataSource.Factory>(),
            Executors.newFixedThreadPool(5),
            scope.get<DownloadManager.Listener>()
        )
}
