package com.veltavo.plus.common.iap.domain.models

import arrow.core.Option

/** A subscription bought in the store: its plan, the store's transaction and receipt, and its state. */
data class IapPurchase(
    val pricePlan: PricePlan,
    val transactionId: Option<String>,
    val latestReceipt: Option<String>,
    val status: Status,
) {
    sealed class Status {
        object Active : Status()
        object Canceled : Status()
        object Terminated : Status()

        /** Paused, with the store it was bought in when known. */
        data class Paused(val outcome: Option<Outcome>) : Status()
    }

    /** The store a subscription was bought in. */
    sealed class Outcome {
        object Apple : Outcome()
        object Google : Outcome()
    }
}
