package com.veltavo.luna.features.purchase

import com.veltavo.luna.billing.BillingClient
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.data.api.BillingApi
import com.veltavo.luna.billing.models.RestoreInfo
import io.reactivex.Single

/**
 * The store billing client the app buys through, and what a restore hands to the backend.
 */
class IapBillingClientProvider(
    val billingClient: BillingClient,
    private val billingApi: BillingApi,
) {
    /**
     * The store's active subscription as restore info; fails with [BillingErrors.RestoreError]
     * when the store holds none.
     */
    fun getRestoreInfo(): Single<RestoreInfo> = billingApi.restoreInfo()
}

/** The store's active subscription as restore info; fails with [BillingErrors.RestoreError] when the store holds none. */
fun BillingApi.restoreInfo(): Single<RestoreInfo> = queryPurchases().flatMap { purchases ->
    val purchase = purchases.firstOrNull { it.products.isNotEmpty() }
    if (purchase == null) Single.error(BillingErrors.RestoreError())
    else Single.just(RestoreInfo.Google(purchase.products.first(), purchase.purchaseToken))
}
