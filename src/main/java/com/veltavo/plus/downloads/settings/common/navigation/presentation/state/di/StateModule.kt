/*
 * Binds NavigationSettingsReducer to one DownloadsNavigationReducer kept for the whole Koin
 * container, so every consumer shares the same reducer instance.
 */
package com.veltavo.plus.downloads.settings.common.navigation.presentation.state.di

import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.DownloadsNavigationReducer
import com.veltavo.plus.downloads.settings.navigation.presentation.state.reducer.NavigationSettingsReducer
import org.koin.core.module.Module
import org.koin.dsl.module

@Suppress("TopLevelPropertyNaming")
internal val stateModule: Module = module {
    single<NavigationSettingsReducer> { DownloadsNavigationReducer(get()) }
}
