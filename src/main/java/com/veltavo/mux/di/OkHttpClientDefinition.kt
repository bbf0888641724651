/*
 * Builds a new OkHttpClient on each Koin lookup, with equal connect, read and write timeouts and
 * two interceptors resolved from the scope.
 */
package com.veltavo.mux.di

import com.veltavo.mux.network.HeaderInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkHttpClientDefinition : (Scope, ParametersHolder) -> OkHttpClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): okhttp3.OkHttpClient = okhttp3.OkHttpClient().newBuilder()
        .connectTimeout(MUX_NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .readTimeout(MUX_NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .writeTimeout(MUX_NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        .addInterceptor(scope.get<HeaderInterceptor>())
        .addInterceptor(scope.get<Interceptor>(interceptorQualifier()))
        .build()

    /**
     * Applied separately to each of the three timeouts.
     */
    private const val MUX_NETWORK_TIMEOUT_SECONDS = 15L
}
