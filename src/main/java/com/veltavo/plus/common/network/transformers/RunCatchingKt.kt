package com.veltavo.plus.common.network.transformers

import com.veltavo.plus.domain.error.DomainError
import kotlin.coroutines.cancellation.CancellationException

suspend inline fun <T> runCatchingSuspend(
    block: suspend () -> T,
    transform: (t: Throwable) -> Throwable
): Result<T> = try {
    // Any Throwable thrown by block but cancellation is caught and passed to transform, so this call
    // returns a Result instead of throwing.
    Result.success(block())
} catch (ce: CancellationException) {
    throw ce
} catch (t: Throwable) {
    // The transformed error is wrapped in the domain error type before being returned as a failure
    Result.failure(DomainError.ErrorWrapper(transform(t)))
}
