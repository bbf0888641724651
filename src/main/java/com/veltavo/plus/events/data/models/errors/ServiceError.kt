/*
 * Sealed exception whose one singleton case, NoServiceError, allows exhaustive matching.
 */
package com.veltavo.plus.events.data.models.errors

sealed class ServiceError: Exception() {
    object NoServiceError: ServiceError()
}
