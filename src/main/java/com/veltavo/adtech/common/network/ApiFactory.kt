package com.veltavo.adtech.common.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Builds the Retrofit instance the ad-tech services call; calls return RxJava 2 types. Services that
 * pass whole URLs (@Url) replace [baseUrl].
 */
class ApiFactory(
    private val baseUrl: String = "http://127.0.0.1/",
    private val client: OkHttpClient = OkHttpClient(),
) {
    fun createRetrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
}
