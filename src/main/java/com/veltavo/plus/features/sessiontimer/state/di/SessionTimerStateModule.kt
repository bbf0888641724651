/*
 * Registers the reducer with Koin as a factory, so each request builds a new instance with its own
 * state flow.
 */
@file:JvmName("SessionTimerStateModule")

package com.veltavo.plus.features.sessiontimer.state.di

import com.veltavo.plus.features.sessiontimer.state.reducer.SessionTimerReducer
import org.koin.core.module.Module
import org.koin.dsl.module

private val module = module {
    factory {
        SessionTimerReducer(
            dispatcherProvider = get(),
        )
    }
}

fun getModule(): Module = module
