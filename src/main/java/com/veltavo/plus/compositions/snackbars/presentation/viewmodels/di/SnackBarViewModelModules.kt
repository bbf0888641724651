/*
 * Registers the deletion snackbar view model under the DownloadsViewModel type as a new instance
 * per request, with its five dependencies resolved by type, and joins this module with the
 * downloads state modules.
 */
@file:JvmName("SnackBarViewModelModules")

package com.veltavo.plus.compositions.snackbars.presentation.viewmodels.di

import com.veltavo.plus.compositions.snackbars.presentation.state.di.downloadsStateModules
import com.veltavo.plus.compositions.snackbars.presentation.viewmodels.downloads.DeletionSnackBarViewModel
import com.veltavo.plus.compositions.snackbars.presentation.viewmodels.downloads.DownloadsViewModel
import org.koin.dsl.module

val modules = module {
    factory<DownloadsViewModel> { DeletionSnackBarViewModel(get(), get(), get(), get(), get()) }
} + downloadsStateModules
