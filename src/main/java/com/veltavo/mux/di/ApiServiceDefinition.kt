/*
 * Builds the Retrofit APIService for Koin against the Mux API host, with the OkHttpClient resolved
 * from the calling scope and RxJava2 call adapters for the returned types.
 */
package com.veltavo.mux.di

import com.veltavo.mux.network.APIService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ApiServiceDefinition : (Scope, ParametersHolder) -> APIService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): APIService = Retrofit.Builder()
        .baseUrl("https://api.mux.com")
        .client(scope.get())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(APIService::class.java)
}
