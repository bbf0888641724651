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
    fun getKoinApp(): discovery.koin.core.a? =
        if (::koinApp.isInitialized) koinApp.c() else null

    /**
     * Creates the app only when none is initialized, so repeated calls keep the first instance and
     * the context given then.
     */
    @Synchronized internal fun startKoin(context: Context) {
        if (getKoinApp() == null) {
            koinApp = discovery.koin.dsl.b.a { KoinSetup(context) }
        }
    }

    @Synchronized internal fun installModule(
        context: Context,
        module: discovery.koin.core.module.a
    ) {
        // Called under the same monitor (reentrant), so koinApp is always initialized before the
        // two calls below use it.
        startKoin(context)
        koinApp.e(module)
        koinApp.b()
    }
    internal lateinit var koinApp: discovery.koin.core.b
}
