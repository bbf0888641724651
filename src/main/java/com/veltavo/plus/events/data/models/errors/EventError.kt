/*
 * Sealed exception whose one singleton case, NoEventError, allows exhaustive matching.
 */
package com.veltavo.plus.events.data.models.errors

sealed class EventError: Exception() {
    object NoEventError: EventError()
}
