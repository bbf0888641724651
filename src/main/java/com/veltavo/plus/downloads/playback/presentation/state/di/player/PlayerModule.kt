/*
 * Koin wiring that provides one shared PlayerReducer, built as PlayerReducerImpl, through
 * getPlayerModule.
 */
package com.veltavo.plus.downloads.playback.presentation.state.di.player

import com.veltavo.plus.downloads.playback.presentation.state.player.reducer.PlayerReducer
import com.veltavo.plus.downloads.playback.presentation.state.player.reducer.PlayerReducerImpl
import org.koin.dsl.module

private val playerModule = module {
    // get() resolves the DispatcherProvider argument, so another loaded module must supply one.
    single<PlayerReducer> { PlayerReducerImpl(get()) }
}

fun getPlayerModule() = playerModule
