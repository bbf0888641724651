/*
 * Supplies a DownloadManagerProvider to Koin and gives it a playback info resolver factory taken
 * from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProviderFactoryModule : Function2<Scope, ParametersHolder, DownloadManagerProvider> {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadManagerProvider {
        // The only dependency is looked up by the type of its constructor parameter, and the
        // params holder is ignored.
        return DownloadManagerProvider(
            playbackInfoResolverFactory = scope.get(),
        )
    }
}
