@file:JvmName("VideoViewModelsModulesKt")

package com.veltavo.plus.downloads.videos.presentation.viewmodels.di

import com.veltavo.plus.downloads.videos.presentation.state.di.videosModule
import com.veltavo.plus.downloads.videos.presentation.viewmodels.DownloadsVideosViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The list holds this module followed by videosModule, so the view model's
 * dependencies must be declared there or elsewhere in the graph.
 */
public val videoViewModelsModules: List<Module> = module {
    viewModel {
        // Each get() is resolved by type in constructor order, so the fifteen parameters need
        // distinct bindings.
        DownloadsVideosViewModel(
            get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get()
        )
    }
} + videosModule
