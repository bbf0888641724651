package com.veltavo.plus.common.network.transformers

import com.veltavo.plus.domain.error.DomainError

suspend inline fun <T> runCatchingSuspend(
    block: suspend () -> T,
    transform: (t: Throwable) -> Throwable
): Result<T> = try {
    // Any Throwable thrown by block is caught and passed to transform, so this call returns a
    // Result instead of throwing.
    Result.success(block())
} catch (t: Throwable) {
    // The transformed error is wrapped in the domain error type before being returned as a failure
    Result.failure(DomainError.ErrorWrapper(transform(t)))
}
