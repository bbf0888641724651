package com.veltavo.player.cast.di

import android.content.Context

/**
 * Holds the single Koin app for the cast module; all access to it that creates or changes it is
 * synchronized on this object.
 */
object CastKoinManager {
    /**
     * Gets the Koin instance of the initialized Koin app.
     * In case it was not initialized a null value will be returned.
     */
    fun getKoinApp(): org.koin.core.Koin? =
        if (::koinApp.isInitialized) koinApp.koin else null

    /**
     * Creates the app only when none is initialized, so repeated calls keep the first instance and
     * the context given then.
     */
    @Synchronized internal fun startKoin(context: Context) {
        if (getKoinApp() == null) {
            koinApp = org.koin.dsl.koinApplication { KoinSetup(context) }
        }
    }

    @Synchronized internal fun installModule(
        context: Context,
        module: org.koin.core.module.Module
    ) {
        // Called under the same monitor (reentrant), so koinApp is always initialized before the
        // two calls below use it.
        startKoin(context)
        koinApp.modules(module)
        koinApp.createEagerInstances()
    }
    internal lateinit var koinApp: org.koin.core.KoinApplication
}
