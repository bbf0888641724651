/*
 * Registers a Koin module that builds NavigationViewModel from dependencies resolved with get()
 * and supplies NavigationItemsProvider, then appends stateModule so the result is a list of
 * modules to load together.
 */
@file:JvmName("NavigationViewModelModule")

package com.veltavo.plus.downloads.settings.navigation.presentation.viewmodel.di

import com.veltavo.plus.downloads.settings.common.navigation.presentation.state.di.stateModule
import com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels.NavigationViewModel
import com.veltavo.plus.downloads.settings.navigation.presentation.viewmodels.providers.NavigationItemsProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

internal val viewModelModules: List<Module> = module {
    viewModel {
        NavigationViewModel(
            navigationKeysProvider = get(),
            downloadsSettingsNavigationReducer = get(),
            dispatcherProvider = get()
        )
    }
    // Factory scope creates a new provider each time one is resolved.
    factory { NavigationItemsProvider() }
} + stateModule
