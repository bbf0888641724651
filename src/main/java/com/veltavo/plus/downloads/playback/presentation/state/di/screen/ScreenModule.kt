/*
 * Koin wiring that provides one shared ScreenReducer, built as ScreenReducerImpl, through
 * getScreenModule.
 */
package com.veltavo.plus.downloads.playback.presentation.state.di.screen

import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenReducer
import com.veltavo.plus.downloads.playback.presentation.state.screen.reducer.ScreenReducerImpl
import org.koin.dsl.module

private val screenModule = module {
    // This implementation takes no constructor arguments, so this module needs no other bindings.
    single<ScreenReducer> { ScreenReducerImpl() }
}

fun getScreenModule() = screenModule
