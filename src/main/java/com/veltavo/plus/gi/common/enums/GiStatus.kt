package com.veltavo.plus.gi.common.enums

/**
 * Outcome of a sign-in or purchase launcher, emitted through GiStateSource.
 */
enum class GiStatus {
    Succeed,
    Failed
}
