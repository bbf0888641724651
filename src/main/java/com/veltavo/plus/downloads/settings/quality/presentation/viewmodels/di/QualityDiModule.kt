/*
 * Registers the quality settings screen with Koin: the view model and a DownloadQualityMapper are
 * both factories, so each injection gets a new instance.
 */
package com.veltavo.plus.downloads.settings.quality.presentation.viewmodels.di

import com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.QualitySettingsViewModel
import com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.DownloadVideoQualityViewModel
import com.veltavo.plus.downloads.settings.qualiy.presentation.viewmodels.mappers.DownloadQualityMapper
import org.koin.dsl.module

val qualityModule = module {
    // Callers asking for QualitySettingsViewModel get DownloadVideoQualityViewModel, whose six
    // dependencies are all resolved by get() from the Koin graph.
    factory<QualitySettingsViewModel> {
        DownloadVideoQualityViewModel(
            downloadSettingsQualityScreenReducer = get(),
            downloadsSettingsNavigationReducer = get(),
            setDownloadVideoQualityUseCase = get(),
            getDownloadConfigUseCase = get(),
            downloadVideoQualityMapper = get(),
            dispatcherProvider = get()
        )
    }
    factory {
        DownloadQualityMapper()
    }
}
