/*
 * Runs a suspend backend call and returns its data once the meta handler has taken the document's
 * meta; any failure except cancellation is logged and rethrown as a RetrofitException.
 */
package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.veltavo.sonicclient.handlers.HeaderHandler
import com.veltavo.sonicclient.model.RetrofitException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Suspend counterpart of SonicRequestTransformer: unwraps the document and turns a failure into a
 * logged RetrofitException.
 */
internal class CoroutineRunner(
    private val headerHandler: HeaderHandler,
    private val metaPayload: SonicMetaPayload
) {
    suspend fun <T> execute(call: suspend () -> JSONAPIDocument<T>): T {
        val document = try {
            call()
        } catch (e: CancellationException) {
            // Rethrown untouched so that coroutine cancellation still propagates and is not logged
            // as a backend error.
            throw e
        } catch (e: Throwable) {
            throw RetrofitException.from(e).also { headerHandler.logError(it) }
        }
        return metaPayload.unwrap(document)
    }
}
