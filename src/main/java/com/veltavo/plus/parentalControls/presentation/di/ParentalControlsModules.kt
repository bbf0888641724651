package com.veltavo.plus.parentalControls.presentation.di

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.urls.data.mappers.UrlProtocolMapper
import com.veltavo.plus.parentalControls.domain.FetchUrlsUseCase
import com.veltavo.plus.parentalControls.domain.GetUrlConfigUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The request-PIN screen's view model ([ParentalControlsModule]) with the manage-profiles page it
 * holds for a forgotten PIN: the page the loaded config names, made openable (https added).
 */
val parentalControlsModules: List<Module> = listOf(
    module {
        with(ParentalControlsModule) { defineModule() }
        factory { GetUrlConfigUseCase { get<ConfigCache>().getAccountConfig()?.manageProfileUrl.orEmpty() } }
        factory { FetchUrlsUseCase { path -> UrlProtocolMapper().applyProtocol(path) } }
    },
)
