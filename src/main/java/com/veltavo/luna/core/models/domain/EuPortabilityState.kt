package com.veltavo.luna.core.models.domain

/** The user's answer to the EU portability check. */
sealed class EuPortabilityState {
    object Confirmed : EuPortabilityState()
    object Rejected : EuPortabilityState()
}
