package com.veltavo.plus.data.transformers

import com.veltavo.plus.business.common.domain.models.DomainError
import kotlin.coroutines.cancellation.CancellationException

/**
 * Executes [block] and returns its result as a success, or a failure wrapping the exception mapped by [transform] if one other
 * than cancellation is thrown.
 */
suspend inline fun <T> runCatchingSuspend(block: suspend () -> T, transform: (Exception) -> Exception): Result<T> = try {
    // The block is awaited here, so a suspension or exception inside it surfaces within this try.
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Every caught exception is first passed through transform and then wrapped, so callers always
    // get an ExceptionWrapper, never the raw exception.
    Result.failure(DomainError.ExceptionWrapper(transform(e)))
}
