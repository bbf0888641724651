/*
 * Supplies the billing client by casting the injected Google billing API.
 */
package com.veltavo.plus

import com.veltavo.luna.billing.BillingClient
import com.veltavo.luna.billing.google.data.api.BillingApi
import com.veltavo.plus.presentation.providers.AppStateProvider

class BillingClientProvider(
    private val googleBillingClient: BillingApi,
) : AppStateProvider {
    override fun getBillingClient(): BillingClient {
        // Throws ClassCastException unless the instance also implements BillingClient.
        return googleBillingClient as BillingClient
    }
}
