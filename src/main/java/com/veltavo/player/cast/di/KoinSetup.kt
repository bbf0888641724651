package com.veltavo.player.cast.di

import android.content.Context
import org.koin.core.KoinApplication
import org.koin.dsl.module

/** Sets up the cast Koin app: the application context is the one definition every cast module shares. */
internal fun KoinApplication.KoinSetup(context: Context) {
    modules(module { single<Context> { context.applicationContext } })
}
