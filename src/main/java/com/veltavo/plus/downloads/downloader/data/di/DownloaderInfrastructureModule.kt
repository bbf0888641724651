/*
 * Binds a DownloadMonitor under the DownloadLauncher type and resolves the monitor's collaborators
 * from the Koin scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloadLauncher
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadMonitor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloaderInfrastructureModule : Function2<Scope, ParametersHolder, DownloadLauncher> {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadLauncher {
        // Each scope.get() takes its type from the parameter it fills, so the error reporter,
        // dispatcher provider and download manager provider must already be registered, or
        // resolution throws.
        return DownloadMonitor(
            errorReporter = scope.get(),
            dispatcherProvider = scope.get(),
            downloadMangerProvider = scope.get(),
        )
    }
}
