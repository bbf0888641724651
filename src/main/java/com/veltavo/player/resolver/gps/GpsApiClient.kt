/*
 * Builds a Retrofit instance for a base URL on top of an OkHttp client with 15-second connect,
 * read and write timeouts. Both are lazy, and the first access to retrofit builds the OkHttp
 * client as well. Debug mode adds full-body network logging, and a non-null cacheDir adds a disk
 * cache.
 */
package com.veltavo.player.resolver.gps

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

open class GpsApiClient(
    val baseUrl: String,
    val cacheDir: String? = null,
    val debug: Boolean
) {
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .apply {
                if (debug) {
                    addNetworkInterceptor(
                        HttpLoggingInterceptor()
                            .setLevel(HttpLoggingInterceptor.Level.BODY)
                    )
                }
                // With a null cacheDir no HTTP cache is configured and responses are not stored on
                // disk.
                cacheDir?.let {
                    cache(Cache(File(it), CACHE_SIZE))
                }
            }
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    companion object {
        /**
         * 16 * 1024 * 1024 = 16,777,216 bytes, so the disk cache holds up to 16 MiB.
         */
        const val CACHE_SIZE = 16 * 1024L * 1024L
    }
}
