/*
 * Starts and stops the download manager in the background. Each method launches its call on the
 * I/O dispatcher in a new coroutine scope and returns at once, so callers never wait for it.
 */
package com.veltavo.plus.downloads.presentation.infrastructure

import android.app.Application
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerInitializer
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadInitializer(
    private val downloadManagerInitService: DownloadManagerInitializer,
    private val dispatcherProvider: DispatcherProvider
) {
    fun initialize(application: Application) {
        CoroutineScope(dispatcherProvider.io).launch {
            downloadManagerInitService.initialize(application.applicationContext)
        }
    }

    /**
     * This scope is not linked to the one used by initialize, so shutdown does not wait for
     * startup to finish.
     */
    fun terminate() {
        CoroutineScope(dispatcherProvider.io).launch {
            downloadManagerInitService.shutdown()
        }
    }
}
