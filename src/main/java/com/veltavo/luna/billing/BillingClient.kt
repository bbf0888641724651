package com.veltavo.luna.billing

/**
 * The app's store billing client; [provider] names the store it buys through.
 */
interface BillingClient {
    val provider: String
}
