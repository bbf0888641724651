package com.veltavo.luna.billing.google.data.api

import android.app.Activity
import com.android.billingclient.api.Purchase
import io.reactivex.Single

/**
 * Google Play billing calls the purchase and restore flows make.
 */
interface BillingApi {
    /** Opens the store's purchase sheet for [sku]; completes with the purchases it made. */
    fun purchase(activity: Activity, sku: String): Single<List<Purchase>>

    /** The subscriptions the store holds for this account. */
    fun queryPurchases(): Single<List<Purchase>>
}
