package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerInitializer
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.GlobalScope as w1
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

object DownloadsManagerModule : Function2<Scope, a, DownloadManagerInitializer> {

    /**
     * All dependencies except the coroutine scope are resolved from Koin; coroutineScope is passed
     * the fixed w1 instance, so work launched by the initializer runs on that shared scope rather
     * than one owned by this definition.
     */
    override fun invoke(scope: Scope, params: a): DownloadManagerInitializer {
        return DownloadManagerInitializer(
            downloaderEventsDataSource = scope.get(),
            downloadsEligibilityMediator = scope.get(),
            downloadConfigDataSourceMediator = scope.get(),
            dispatcherProvider = scope.get(),
            downloadManagerProvider = scope.get(),
            userPersistentDataSource = scope.get(),
            logger = scope.get(),
            globalScope = w1,
            downloaderErrorsObserver = scope.get(),
            errorReporter = scope.get(),
            profileSync = scope.get(),
        )
    }
}
