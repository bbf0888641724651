/*
 * Registers one shared NavigationReducer, built as a DownloadsNavigationReducer whose
 * DispatcherProvider is resolved from the container.
 */
package com.veltavo.plus.downloads.navigation.presentation.state.di

import com.veltavo.plus.downloads.navigation.presentation.state.reducer.DownloadsNavigationReducer
import com.veltavo.plus.downloads.navigation.presentation.state.reducer.NavigationReducer
import org.koin.dsl.module

val downloadsStateModule = module {
    single<NavigationReducer> { DownloadsNavigationReducer(get()) }
}
