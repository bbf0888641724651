/*
 * Internal Koin definition that serves DownloadProgressSource with a DownloadRepositoryImpl. The
 * repository combines the download manager provider with request-parameter, asset and error
 * mappers.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloadProgressSource
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InfrastructureDownloaderModule : Function2<Scope, ParametersHolder, DownloadProgressSource> {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadProgressSource {
        // Params is unused, so every resolution relies only on definitions already registered in
        // the scope, and a missing one makes scope.get() throw.
        return DownloadRepositoryImpl(
            downloadManagerProvider = scope.get(),
            downloadRequestParamMapper = scope.get(),
            assetMapper = scope.get(),
            downloadsErrorMapper = scope.get(),
        )
    }
}
