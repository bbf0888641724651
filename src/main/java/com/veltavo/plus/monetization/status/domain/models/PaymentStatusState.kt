package com.veltavo.plus.monetization.status.domain.models

/** The state of a subscription's payment. */
sealed class PaymentStatusState {
    object ActiveState : PaymentStatusState()
    object CreatedState : PaymentStatusState()
    object FailedState : PaymentStatusState()
    object CanceledState : PaymentStatusState()
    object TerminatedState : PaymentStatusState()

    /** A paused subscription, with the store's id for it and the store that paused it. */
    data class PausedState(val externalId: String, val paymentProvider: PaymentProvider) : PaymentStatusState() {
        val provider: PaymentProvider get() = paymentProvider
    }
}
