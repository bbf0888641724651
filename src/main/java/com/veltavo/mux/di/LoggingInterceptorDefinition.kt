/*
 * Creates the OkHttp logging interceptor, taking its Logger from the Koin scope.
 */
package com.veltavo.mux.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object LoggingInterceptorDefinition : (Scope, ParametersHolder) -> Interceptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Interceptor =
        HttpLoggingInterceptor(scope.get()).apply {
            // BODY logs headers and full bodies of every request and response.
            level = HttpLoggingInterceptor.Level.BODY
        }
}
