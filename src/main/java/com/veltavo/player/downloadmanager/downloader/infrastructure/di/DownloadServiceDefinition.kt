/*
 * Koin definition that builds the download service controller, an ExoDownloadServiceDataSource,
 * from the Android Context the scope provides.
 */
package com.veltavo.player.downloadmanager.downloader.infrastructure.di

import android.content.Context
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.DownloadServiceController
import com.veltavo.player.downloadmanager.download.infrastructure.downloadservice.ExoDownloadServiceDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadServiceDefinition : (Scope, ParametersHolder) -> DownloadServiceController {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadServiceController {
        // A Context must be registered in the scope, or this lookup throws when the definition
        // runs.
        val context = scope.get<Context>(Context::class, null, null)

        return ExoDownloadServiceDataSource(context)
    }
}
