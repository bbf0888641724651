/*
 * Koin module that builds a new DownloadInitializer, with both dependencies resolved from the
 * container, each time one is requested.
 */
package com.veltavo.plus.downloads.presentation.infrastructure.di

import com.veltavo.plus.downloads.presentation.infrastructure.DownloadInitializer
import org.koin.dsl.module

internal val infrastructureModule = module {
    factory {
        DownloadInitializer(
            downloadManagerInitService = get(),
            dispatcherProvider = get()
        )
    }
}
