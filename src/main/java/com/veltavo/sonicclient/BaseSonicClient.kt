package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP stack of a Sonic client: OkHttp with the subclass's interceptors, and Retrofit
 * reading JSON:API documents into the subclass's model classes (other bodies go through Gson).
 */
abstract class BaseSonicClient(
    private val sonicLog: SonicLog,
    private val baseUrl: String,
    protected val realm: String?,
    private val verbose: Boolean
) {
    abstract fun getInterceptors(): List<Interceptor>

    abstract fun getConverterClasses(): Array<Class<*>>

    fun getSonicLog(): SonicLog = sonicLog

    fun getBaseUrl(): String = baseUrl

    protected fun getRetrofit(): Retrofit {
        val client = OkHttpClient.Builder().apply {
            getInterceptors().forEach { addInterceptor(it) }
            if (verbose) {
                addInterceptor(HttpLoggingInterceptor { sonicLog.d("SonicHttp", it) }
                    .setLevel(HttpLoggingInterceptor.Level.BODY))
            }
        }.build()
        val converter = ResourceConverter(SonicClient.jsonMapper(), *getConverterClasses())
        val jsonApi = JSONAPIConverterFactory(converter).apply {
            setAlternativeFactory(GsonConverterFactory.create())
        }
        // Retrofit resolves relative paths only against a base URL that ends with a slash.
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(jsonApi)
            .build()
    }
}
