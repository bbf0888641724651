/*
 * Builds the Koin module list for the playback screen. One module registers the view model and
 * resolves all eight of its dependencies with get(). The screen and playlist state modules are
 * then appended. Each dependency must be bound in some loaded module, or creating the view model
 * fails.
 */
@file:JvmName("PlaybackViewModelModules")

package com.veltavo.plus.downloads.playback.presentation.viewmodels.di

import com.veltavo.plus.downloads.playback.presentation.state.di.screen.getScreenModule
import com.veltavo.plus.downloads.playback.presentation.state.di.sreenlist.playlistStateModule
import com.veltavo.plus.downloads.playback.presentation.viewmodels.PlaybackViewModel
import com.veltavo.plus.downloads.playback.presentation.viewmodels.PlaybackViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Adding two Modules gives a List<Module>, and each further + extends that list, which is why the
 * declared type is a list.
 */
val playbackViewModelModules: List<Module> = module {
    viewModel<PlaybackViewModel> {
        PlaybackViewModelImpl(
            observeAllDownloadsGroupedByProfileUseCase = get(),
            playbackScreenReducer = get(),
            playbackListReducer = get(),
            playbackPlayerReducer = get(),
            downloadInfoSheetReducer = get(),
            downloadsTrackedAdapter = get(),
            dispatcherProvider = get(),
            errorReporter = get()
        )
    }
} + getScreenModule() + playlistStateModule
