/*
 * Passes purchase start and restore requests straight to the injected PurchaseFeature, adding no
 * checks or state of its own.
 */
package com.veltavo.plus.subscription.journey.controllers

import android.app.Activity
import com.veltavo.luna.features.purchase.PurchaseFeature

class PurchaseController(private val purchaseFeature: PurchaseFeature) {
    fun startPurchase(activity: Activity, sku: String, pricePlanId: String) {
        purchaseFeature.startPurchase(activity, sku, pricePlanId)
    }

    fun restorePurchases() {
        purchaseFeature.restorePurchases()
    }
}
