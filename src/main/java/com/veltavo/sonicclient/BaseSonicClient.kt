package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.veltavo.sonicclient.model.RetrofitException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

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
            .addCallAdapterFactory(SonicCallAdapterFactory())
            .addConverterFactory(jsonApi)
            .build()
    }
}

/**
 * RxJava 2 calls whose failures reach the caller as RetrofitException, so a call's own error
 * handling can read the backend's status and error code.
 */
private class SonicCallAdapterFactory : CallAdapter.Factory() {
    private val rx = RxJava2CallAdapterFactory.create()

    @Suppress("UNCHECKED_CAST")
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? =
        (rx.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>?)?.let { SonicCallAdapter(it) }
}

private class SonicCallAdapter(private val wrapped: CallAdapter<Any, Any>) : CallAdapter<Any, Any> {
    override fun responseType(): Type = wrapped.responseType()

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<Any>): Any = when (val adapted = wrapped.adapt(call)) {
        is Single<*> -> (adapted as Single<Any>).onErrorResumeNext { e: Throwable -> Single.error(RetrofitException.from(e)) }
        is Flowable<*> -> (adapted as Flowable<Any>).onErrorResumeNext { e: Throwable -> Flowable.error(RetrofitException.from(e)) }
        is Completable -> adapted.onErrorResumeNext { e: Throwable -> Completable.error(RetrofitException.from(e)) }
        else -> adapted
    }
}
