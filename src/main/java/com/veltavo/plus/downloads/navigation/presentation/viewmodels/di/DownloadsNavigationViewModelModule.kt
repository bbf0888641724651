/*
 * Builds the Koin module list for downloads navigation by joining a module that defines
 * DownloadsViewModel and NavigationItemsProvider with downloadsStateModule.
 */
package com.veltavo.plus.downloads.navigation.presentation.viewmodels.di

import com.veltavo.plus.downloads.navigation.presentation.state.di.downloadsStateModule
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.DownloadsViewModel
import com.veltavo.plus.downloads.navigation.presentation.viewmodels.providers.NavigationItemsProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object DownloadsNavigationViewModelModule {
    @JvmStatic
    val modules: List<Module> = module {
        // The second constructor parameter keeps its default value.
        viewModel { DownloadsViewModel(get(), downloadsNavigationReducer = get(), dispatcherProvider = get()) }
        // The factory definition makes Koin create a new NavigationItemsProvider on each request
        // rather than sharing one.
        factory { NavigationItemsProvider() }
    } + downloadsStateModule
}
