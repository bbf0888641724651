/*
 * Registers Mux networking, mapping and connectivity objects with Koin, each built by its matching
 * Definition object. factory entries create a new instance per lookup; single entries share one.
 */
package com.veltavo.mux.di

import org.koin.dsl.module
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

val MuxModule = module {
    factory { HeaderInterceptorDefinition.invoke(this, it) }
    factory { CastInteractorDefinition.invoke(this, it) }
    single<HttpLoggingInterceptor.Logger> { LoggerDefinition.invoke(this, it) }
    // Registered under interceptorQualifier(), the key OkHttpClientDefinition uses to fetch this
    // interceptor.
    single<Interceptor>(interceptorQualifier()) { LoggingInterceptorDefinition.invoke(this, it) }
    factory { ApiConfigDefinition.invoke(this, it) }
    factory { MuxRepositoryDefinition.invoke(this, it) }
    factory { MuxEventSenderDefinition.invoke(this, it) }
    factory { MuxEventMapperDefinition.invoke(this, it) }
    // Both OkHttpClient and APIService are factories, so every APIService lookup builds a fresh
    // client and Retrofit.
    factory { OkHttpClientDefinition.invoke(this, it) }
    factory { ApiServiceDefinition.invoke(this, it) }
    single { MuxUtilsDefinition.invoke(this, it) }
    factory { ConnectivityMonitorDefinition.invoke(this, it) }
    factory<Int>(intQualifier()) { IntegerDefinition.invoke(this, it) }
    factory { ConnectivityProviderDefinition.invoke(this, it) }
}
