/*
 * Registers the info sheet's Koin bindings: one shared reducer built from a dependency resolved by
 * Koin, and a new metadata mapper each time one is requested.
 */
@file:JvmName("InfoSheetDi")

package com.veltavo.plus.downloads.infosheet.presentation.state.di

import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.InfoSheetReducer
import com.veltavo.plus.downloads.infosheet.presentation.state.reducer.mappers.InfoSheetMetadataMapper
import org.koin.core.module.Module
import org.koin.dsl.module

public val infoSheetModule: Module = module {
    single { InfoSheetReducer(get()) }
    factory { InfoSheetMetadataMapper() }
}
