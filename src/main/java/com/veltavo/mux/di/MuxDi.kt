package com.veltavo.mux.di

import android.content.Context
import com.veltavo.player.cast.di.castInteractor
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module

/**
 * The Mux integration's own Koin app, apart from the app's, made on first use with the application
 * context. The cast interactor comes from the cast module's Koin app (installed on first use).
 */
object MuxDi {
    private var koinApp: KoinApplication? = null

    @Synchronized
    fun getKoin(context: Context): Koin {
        val app = koinApp ?: koinApplication {
            modules(
                module {
                    single<Context> { context.applicationContext }
                    factory<CastInteractor> { castInteractor(context.applicationContext) }
                },
            )
        }.also { koinApp = it }
        return app.koin
    }
}
