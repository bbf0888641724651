package com.veltavo.luna.features.purchase

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.data.api.BillingApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * Runs store purchases and restores and reports their steps. Only a purchase the store itself
 * reports brings a receipt; everything else ends as [PurchaseEvent.Cancelled] or
 * [PurchaseEvent.Failed].
 */
class PurchaseFeature(
    private val billingApi: BillingApi,
) {
    private val events = BehaviorSubject.createDefault<PurchaseEvent>(PurchaseEvent.Idle)
    private val disposables = CompositeDisposable()

    fun observePurchaseState(): Observable<PurchaseEvent> = events

    /** The same events under the name the sign-in screen and the iap data source use. */
    fun observePurchaseEvents(): Observable<PurchaseEvent> = events

    fun startPurchase(activity: Activity, sku: String, pricePlanId: String) {
        events.onNext(PurchaseEvent.Started)
        disposables.add(
            billingApi.purchase(activity, sku).subscribe(
                { events.onNext(PurchaseEvent.ReceiptReceived(pricePlanId, it)) },
                { error ->
                    val cancelled = error is BillingErrors.PurchaseError &&
                        error.responseCode == BillingResponseCode.USER_CANCELED
                    events.onNext(if (cancelled) PurchaseEvent.Cancelled else PurchaseEvent.Failed(error))
                },
            )
        )
    }

    fun restorePurchases() {
        events.onNext(PurchaseEvent.Started)
        disposables.add(
            billingApi.queryPurchases().subscribe(
                { purchases ->
                    events.onNext(
                        if (purchases.isEmpty()) PurchaseEvent.Failed(BillingErrors.RestoreError())
                        else PurchaseEvent.ReceiptReceived(null, purchases)
                    )
                },
                { events.onNext(PurchaseEvent.Failed(it)) },
            )
        )
    }

    /** Forgets the last step (after a sign-out), so the next user's screens start from [PurchaseEvent.Idle]. */
    fun reset() {
        disposables.clear()
        events.onNext(PurchaseEvent.Idle)
    }

    /** Opens the screen that tells the user his account lacks the entitlement for what he asked. */
    interface MissingEntitlementCallback {
        fun navigateToMissingEntitlement(context: Context)
    }
}
