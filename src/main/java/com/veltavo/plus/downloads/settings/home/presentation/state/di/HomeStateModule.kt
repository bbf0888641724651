/*
 * Sets up the Koin definitions that build the home settings reducer. Two mappers are defined here,
 * and the reducer receives them along with three mappers and a dispatcher provider from other
 * modules. Those outside definitions must be loaded in the same Koin context, or get() fails when
 * the reducer is resolved.
 */
package com.veltavo.plus.downloads.settings.home.presentation.state.di

import com.veltavo.plus.compositions.selectors.presentation.state.network.mappers.NetworkStateMapper
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityMapper
import com.veltavo.plus.compositions.selectors.presentation.state.quality.mappers.VideoQualityStateMapper
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.DownloadsSettingsReducer
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.HomeSettingsReducer
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.mappers.DownloadQualityMapper
import com.veltavo.plus.downloads.settings.home.presentation.state.reducer.mappers.NetworkToggleMapper
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import org.koin.dsl.module

val homeStateModule = module {
    // factory creates a new instance on every request, so no mapper or reducer instance is shared
    // between consumers.
    factory<NetworkToggleMapper> {
        NetworkToggleMapper()
    }
    factory<DownloadQualityMapper> {
        DownloadQualityMapper(videoQualityStateMapper = get<VideoQualityStateMapper>())
    }
    // This definition is registered under the HomeSettingsReducer type. Asking Koin for
    // DownloadsSettingsReducer directly does not match it.
    factory<HomeSettingsReducer> {
        // The two update mappers come from this module, while the other dependencies come from
        // elsewhere.
        DownloadsSettingsReducer(
            updateDownloadNetworkSelectorStateMapper = get<NetworkToggleMapper>(),
            updateCurrentVideoQualitySelectorStateMapper = get<DownloadQualityMapper>(),
            currentVideoQualitySelectorStateMapper = get<VideoQualityMapper>(),
            downloadNetworkSelectorStateMapper = get<NetworkStateMapper>(),
            dispatcherProvider = get<DispatcherProvider>()
        )
    }
}
