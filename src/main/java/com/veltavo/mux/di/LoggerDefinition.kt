/*
 * Exposes the shared MuxLogger.logger as OkHttp's logging sink, so HTTP traffic logs through the
 * same logger as the rest of Mux.
 */
package com.veltavo.mux.di

import com.veltavo.mux.log.MuxLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.logging.HttpLoggingInterceptor

object LoggerDefinition : (Scope, ParametersHolder) -> HttpLoggingInterceptor.Logger {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpLoggingInterceptor.Logger = MuxLogger.logger
}
