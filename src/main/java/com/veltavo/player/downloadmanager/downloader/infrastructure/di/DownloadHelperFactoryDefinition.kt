/*
 * Produces the DownloadHelperFactory by handing the Context and the scope's HttpDataSource.Factory
 * to DownloadHelperFactoryImpl. It is registered as a factory, so each lookup gets a new helper
 * factory built around whatever HttpDataSource.Factory the loaded modules provide.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper.DownloadHelperFactory
import com.veltavo.player.downloadmanager.download.infrastructure.factories.downloadhelper.DownloadHelperFactoryImpl
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.core.scope.Scope

object DownloadHelperFactoryDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadHelperFactory> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): DownloadHelperFactory =
        DownloadHelperFactoryImpl(
            scope.get<Context>(),
            scope.get<HttpDataSource.Factory>()
        )
}
