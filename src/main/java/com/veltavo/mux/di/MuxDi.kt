package com.veltavo.mux.di

import android.content.Context
import com.veltavo.mux.network.HeaderInterceptor
import com.veltavo.player.cast.di.castInteractor
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The Mux integration's own Koin app, apart from the app's, made on first use with the application
 * context. The cast interactor comes from the cast module's Koin app (installed on first use); the Mux
 * API service posts the views.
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
                    // The Mux API client that posts the views (as MuxModule lists them).
                    factory { HeaderInterceptor() }
                    single<HttpLoggingInterceptor.Logger>(definition = LoggerDefinition)
                    single<Interceptor>(interceptorQualifier(), definition = LoggingInterceptorDefinition)
                    factory(definition = OkHttpClientDefinition)
                    factory(definition = ApiServiceDefinition)
                },
            )
        }.also { koinApp = it }
        return app.koin
    }
}
