package com.veltavo.luna.features.restore

/** The steps of a purchase restore the analytics are told about. */
sealed class RestoreEvent(val payload: RestorePayload) {
    class Action(payload: RestorePayload) : RestoreEvent(payload)
    class Success(payload: RestorePayload) : RestoreEvent(payload)
    class Failure(payload: RestorePayload) : RestoreEvent(payload)
}
