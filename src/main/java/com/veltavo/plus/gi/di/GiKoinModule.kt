package com.veltavo.plus.gi.di

import com.veltavo.gi.GiRegistry
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.configuration.luna.LunaThemeProvider
import com.veltavo.plus.configuration.luna.NullLunaThemeProvider
import com.veltavo.plus.data.local.config.LocalConfigDataSource
import com.veltavo.plus.gi.common.GiKitPlugin
import com.veltavo.plus.gi.common.GoogleEventSink
import com.veltavo.plus.gi.common.usecases.ObserveGlobalIdentityInAppPurchaseUseCase
import com.veltavo.plus.gi.data.DefaultGiStateSource
import com.veltavo.plus.gi.data.GiStateSource
import com.veltavo.plus.gi.googleplay.main.GiKitFacade
import com.veltavo.plus.gi.googleplay.mobile.GooglePlayResourceProvider
import com.veltavo.plus.gi.main.GlobalIdentityController
import com.veltavo.plus.gi.main.SigningAuthEventsHandler
import com.veltavo.plus.gi.repositories.GiRepository
import com.veltavo.plus.kotlin.coroutines.providers.DispatcherProvider
import org.koin.dsl.module

/**
 * The GI plug-in (Google Play variant) and the launcher state its users observe; one state source
 * serves as both the writable GiStateSource and the read-only GiRepository.
 */
val giModule = module {
    // No realm of its own: the GI SDK is configured from the local config.
    single<LunaThemeProvider> { NullLunaThemeProvider() }
    single { DefaultGiStateSource() }
    single<GiStateSource> { get<DefaultGiStateSource>() }
    single<GiRepository> { get<DefaultGiStateSource>() }
    factory { ObserveGlobalIdentityInAppPurchaseUseCase(get()) }
    single<GiKitPlugin> {
        GlobalIdentityController(
            GiKitFacade(GiRegistry),
            get<LunaSdk>(),
            get<GoogleEventSink>(),
            GooglePlayResourceProvider(),
            get<GiStateSource>(),
            get<LunaThemeProvider>(),
            get<LocalConfigDataSource>(),
            get<DispatcherProvider>(),
            SigningAuthEventsHandler(get<GoogleEventSink>())
        )
    }
}
