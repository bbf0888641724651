/*
 * Binds DownloadHomeReducer to a new DownloadsHomeReducer on each request, with its five
 * collaborators resolved from the container by type. Also registers BooleanToHomeStateMapper as a
 * factory.
 */
package com.veltavo.plus.downloads.home.presentation.state.di

import com.veltavo.plus.downloads.home.presentation.state.reducer.DownloadHomeReducer
import com.veltavo.plus.downloads.home.presentation.state.reducer.DownloadsHomeReducer
import com.veltavo.plus.downloads.home.presentation.state.reducer.mapper.BooleanToHomeStateMapper
import org.koin.dsl.module

val homeStateModule = module {
    factory<DownloadHomeReducer> {
        DownloadsHomeReducer(
            cardStateMapper = get(),
            profileHeaderStateMapper = get(),
            kidProfileStateMapper = get(),
            downloadsHomeToolbarStateMapper = get(),
            dispatcherProvider = get()
        )
    }

    // The mapper takes no dependencies, so each injection simply gets a fresh instance.
    factory<BooleanToHomeStateMapper> { BooleanToHomeStateMapper() }
}
