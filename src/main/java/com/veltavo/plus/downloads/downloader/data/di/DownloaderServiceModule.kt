/*
 * Internal Koin definition that answers requests for DownloadScheduler with a
 * DownloadEventsCollector built from four dependencies resolved from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloadScheduler
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadEventsCollector
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloaderServiceModule : Function2<Scope, ParametersHolder, DownloadScheduler> {

    override fun invoke(scope: Scope, params: ParametersHolder): DownloadScheduler {
        // Named arguments keep this wiring independent of constructor order, and each scope.get()
        // infers its type from the parameter it fills; params is never read.
        return DownloadEventsCollector(
            downloadMangerProvider = scope.get(),
            dispatcherProvider = scope.get(),
            downloadEventsRepository = scope.get(),
            downloadManagerEventToDomainEventMapper = scope.get(),
        )
    }
}
