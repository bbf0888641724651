package com.veltavo.plus.business.common.domain.models

/**
 * An error raised in the business layer.
 */
sealed class DomainError(cause: Exception?) : Exception(cause) {
    /**
     * Carries the exception a data call failed with.
     */
    class ExceptionWrapper(val exception: Exception) : DomainError(exception)
}
