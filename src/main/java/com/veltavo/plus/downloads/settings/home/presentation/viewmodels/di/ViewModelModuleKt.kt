/*
 * Registers a Koin module that binds the HomeSettingsViewModel type to a
 * DownloadSettingsHomeViewModel built from five dependencies taken from the Koin container.
 */
@file:JvmName("ViewModelModuleKt")

package com.veltavo.plus.downloads.settings.home.presentation.viewmodels.di

import com.veltavo.plus.downloads.settings.home.presentation.viewmodels.DownloadSettingsHomeViewModel
import com.veltavo.plus.downloads.settings.home.presentation.viewmodels.HomeSettingsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module for creating the HomeSettingsViewModel
 */
val viewModelModule = module {
    viewModel<HomeSettingsViewModel> {
        // Each get() resolves one constructor argument by its type whenever the view model is
        // created.
        DownloadSettingsHomeViewModel(get(), get(), get(), get(), get())
    }
}
