/*
 * Supplies Rx transformers that client calls compose onto their Single, Flowable or Completable
 * streams. DocumentTransformer maps each JSON:API document through SonicMetaPayload, which passes
 * its meta to the meta handler and returns the data, while ErrorTransformer leaves values
 * unchanged. Both send every error through sonicError, so a subscriber receives a
 * RetrofitException that the header handler has logged.
 */
package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.veltavo.sonicclient.handlers.HeaderHandler
import com.veltavo.sonicclient.model.RetrofitException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * Rx steps shared by the client's calls: documents are unwrapped to their data (their meta goes to
 * the meta handler) and every failure becomes a logged RetrofitException.
 */
internal class SonicRequestTransformer(
    private val headerHandler: HeaderHandler,
    private val metaPayload: SonicMetaPayload
) {
    fun <T> jsonApiDocumentTransformer(): DocumentTransformer<T> = DocumentTransformer()

    fun <T> errorHandlerTransformer(): ErrorTransformer<T> = ErrorTransformer()

    /**
     * RetrofitException.from keeps an existing RetrofitException, wraps an HttpException together
     * with its response, and wraps any other error with no response.
     */
    private fun sonicError(error: Throwable): Throwable =
        RetrofitException.from(error).also { headerHandler.logError(it) }

    inner class DocumentTransformer<T> :
        SingleTransformer<JSONAPIDocument<T>, T>,
        FlowableTransformer<JSONAPIDocument<T>, T> {
        /**
         * An exception thrown by unwrap inside map also reaches onErrorResumeNext, so it is
         * converted and logged like a network failure.
         */
        override fun apply(upstream: Single<JSONAPIDocument<T>>): SingleSource<T> =
            upstream.map { metaPayload.unwrap(it) }.onErrorResumeNext { Single.error(sonicError(it)) }

        override fun apply(upstream: Flowable<JSONAPIDocument<T>>): Publisher<T> =
            upstream.map { metaPayload.unwrap(it) }.onErrorResumeNext { e: Throwable -> Flowable.error(sonicError(e)) }
    }

    /**
     * For calls whose stream already carries the data or a Completable, where there is no document
     * to unwrap.
     */
    inner class ErrorTransformer<T> :
        SingleTransformer<T, T>,
        FlowableTransformer<T, T>,
        CompletableTransformer {
        override fun apply(upstream: Single<T>): SingleSource<T> =
            upstream.onErrorResumeNext { Single.error(sonicError(it)) }

        override fun apply(upstream: Flowable<T>): Publisher<T> =
            upstream.onErrorResumeNext { e: Throwable -> Flowable.error(sonicError(e)) }

        override fun apply(upstream: Completable): CompletableSource =
            upstream.onErrorResumeNext { Completable.error(sonicError(it)) }
    }
}
