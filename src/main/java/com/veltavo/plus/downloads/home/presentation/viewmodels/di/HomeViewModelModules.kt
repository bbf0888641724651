/*
 * Registers a Koin view-model definition that builds DownloadsHomeViewModel by resolving each
 * constructor argument from the container, with the two navigation events told apart by
 * qualifiers. It then publishes that module together with homeStateModule as one list.
 */
@file:JvmName("HomeViewModelModules")

package com.veltavo.plus.downloads.home.presentation.viewmodels.di

import com.veltavo.plus.di.qualifiers.navigateToAccountQualifier
import com.veltavo.plus.di.qualifiers.navigateToSettingsQualifier
import com.veltavo.plus.downloads.home.presentation.state.di.homeStateModule
import com.veltavo.plus.downloads.home.presentation.viewmodels.DownloadsHomeViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val homeViewModelModules: Module = module {
    viewModel {
        DownloadsHomeViewModel(
            observeAllDownloadsGroupedByProfileUseCase = get(),
            downloadsHomeScreenReducer = get(),
            downloadsNavigationReducer = get(),
            getActiveProfile = get(),
            navigateToAccountEvent = get(qualifier = navigateToAccountQualifier),
            navigateToSettingsEvent = get(qualifier = navigateToSettingsQualifier),
            downloadsTrackedAdapter = get(),
            dispatcherProvider = get(),
            errorReporter = get(),
        )
    }
}

/**
 * Module.plus(Module) yields a two-element list, so the private module above is reachable only
 * through this list.
 */
val viewModelModules: List<Module> = homeViewModelModules.plus(homeStateModule)
