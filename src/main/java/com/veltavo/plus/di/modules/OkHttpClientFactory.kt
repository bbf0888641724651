/*
 * Builds an OkHttpClient with OkHttp's default settings, creating a new client on every call to
 * this factory.
 */
package com.veltavo.plus.di.modules

import okhttp3.OkHttpClient
import org.koin.core.scope.Scope

internal object OkHttpClientFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> OkHttpClient {
    override operator fun invoke(aggregate: Scope, aggregationParameters: org.koin.core.parameter.ParametersHolder): OkHttpClient = OkHttpClient()
}
