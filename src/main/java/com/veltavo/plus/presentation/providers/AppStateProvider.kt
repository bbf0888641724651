package com.veltavo.plus.presentation.providers

import com.veltavo.luna.billing.BillingClient

/**
 * Hands the screens the store billing client the app buys through.
 */
interface AppStateProvider {
    fun getBillingClient(): BillingClient
}
