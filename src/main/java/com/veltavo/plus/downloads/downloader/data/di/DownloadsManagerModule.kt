package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerInitializer
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.GlobalScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadsManagerModule : Function2<Scope, ParametersHolder, DownloadManagerInitializer> {

    /**
     * All dependencies except the coroutine scope are resolved from Koin; coroutineScope is passed
     * the fixed GlobalScope instance, so work launched by the initializer runs on that shared scope rather
     * than one owned by this definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadManagerInitializer {
        return DownloadManagerInitializer(
            downloaderEventsDataSource = scope.get(),
            downloadsEligibilityMediator = scope.get(),
            downloadConfigDataSourceMediator = scope.get(),
            dispatcherProvider = scope.get(),
            downloadManagerProvider = scope.get(),
            userPersistentDataSource = scope.get(),
            logger = scope.get(),
            globalScope = GlobalScope,
            downloaderErrorsObserver = scope.get(),
            errorReporter = scope.get(),
            profileSync = scope.get(),
        )
    }
}
