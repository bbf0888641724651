package com.veltavo.luna.billing

/**
 * Failures of the store's billing service.
 */
sealed class BillingErrors(message: String) : Exception(message) {
    /** The store holds no purchase to restore. */
    class RestoreError : BillingErrors("No purchase to restore")

    /** The store's purchase flow ended without a purchase; [responseCode] is the store's answer. */
    class PurchaseError(val responseCode: Int) : BillingErrors("Purchase not completed ($responseCode)")
}
