package com.veltavo.plus.domain.error

/**
 * An error raised in the domain layer.
 */
sealed class DomainError(cause: Throwable?) : Exception(cause) {
    /**
     * Carries the error a data call failed with, so callers can look at what went wrong.
     */
    class ErrorWrapper(val wrapped: Throwable) : DomainError(wrapped)
}
