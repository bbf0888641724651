/*
 * Registers Koin bindings so that one shared provider instance supplies the events, the reducer
 * and the Clearable handle, while both reducer classes are built anew on each request.
 */
package com.veltavo.plus.compositions.snackbars.presentation.state.di

import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers.Clearable
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers.DownloadStateProviderImpl
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.providers.SnackbarProvider
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.DownloadReducerImpl
import com.veltavo.plus.compositions.snackbars.presentation.state.downloads.reducer.events.DownloadsSnackBarEventReducer
import org.koin.dsl.module

internal val downloadsStateModules = module {
    factory { DownloadsSnackBarEventReducer(get()) }
    factory { DownloadReducerImpl(get()) }
    // Reads the events property of the singleton provider each time it is requested.
    factory { get<SnackbarProvider>().events }
    factory { get<SnackbarProvider>().reducer }
    // Declared after the factories that use it, which is fine because Koin resolves definitions
    // only when they are requested.
    single<SnackbarProvider> {
        DownloadStateProviderImpl()
    }
    // The single provider instance also serves as the Clearable
    factory<Clearable> { get<SnackbarProvider>() as Clearable }
}
