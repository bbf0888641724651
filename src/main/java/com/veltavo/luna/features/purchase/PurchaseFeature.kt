package com.veltavo.luna.features.purchase

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.veltavo.luna.billing.BillingClient
import com.veltavo.luna.features.BaseFeature
import io.reactivex.Single
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.data.api.BillingApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import com.veltavo.luna.core.models.domain.ProductDetails
import com.veltavo.luna.billing.models.RestoreInfo
import com.veltavo.luna.mappers.toProductDetails
import com.veltavo.sonicclient.SonicClientProvider

/**
 * Runs store purchases and restores and reports their steps. Only a purchase the store itself
 * reports brings a receipt; everything else ends as [PurchaseEvent.Cancelled] or
 * [PurchaseEvent.Failed].
 */
class PurchaseFeature(
    private val billingApi: BillingApi,
    sonicClient: Lazy<SonicClientProvider>,
) : BaseFeature<PurchaseFeature.PurchaseOption>() {
    private val events = BehaviorSubject.createDefault<PurchaseEvent>(PurchaseEvent.Idle)
    private val disposables = CompositeDisposable()
    private val sonicClientProvider by sonicClient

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

    /** The same steps under the names the purchase state watcher reads (PurchaseViewModel2). */
    fun purchaseStates(): Observable<PurchaseEvent> = events.map {
        when (it) {
            PurchaseEvent.Idle -> PurchaseEvent.Initial
            PurchaseEvent.Started -> PurchaseEvent.Start
            PurchaseEvent.Cancelled -> PurchaseEvent.Dismiss
            is PurchaseEvent.Failed -> PurchaseEvent.Error(it.error)
            is PurchaseEvent.ReceiptReceived -> PurchaseEvent.Purchased
            else -> it
        }
    }

    fun purchaseStateObservable(): Observable<PurchaseEvent> = events

    @Volatile
    var pendingProduct: String? = null
        private set

    /**
     * Picks [productId] for the purchase and opens the configured purchase confirmation screen,
     * which runs [launchPurchaseFlow]; the state watcher screen follows the purchase.
     */
    fun purchaseProduct(context: Context, productId: String) {
        pendingProduct = productId
        context.startActivity(Intent(config.purchaseStateWatcherIntent))
        context.startActivity(Intent(config.purchaseConfirmationIntent))
    }

    /** Opens the configured subscription journey (or price plan) selector. */
    fun openSubscriptionJourney(context: Context) = context.startActivity(Intent(config.journeySelectorIntent))

    /** Starts the store purchase of the picked product; with none picked, the flow ends as [PurchaseEvent.Failed]. */
    fun launchPurchaseFlow(activity: Activity) {
        val product = pendingProduct
        if (product == null) {
            events.onNext(PurchaseEvent.Failed(IllegalStateException("No product picked for the purchase")))
            return
        }
        pendingProduct = null
        startPurchase(activity, product, product)
    }

    /** The price plans the backend sells (by price plan id, in the backend's order) with their details. */
    fun getProducts(): Single<Map<String, ProductDetails>> =
        sonicClientProvider.getSonicService().getProducts("", "", null).map { products ->
            products.flatMap { product ->
                product.pricePlans.orEmpty().map { it.id.orEmpty() to it.toProductDetails(product.description.orEmpty()) }
            }.toMap()
        }

    /** The store's active subscription as restore info (fails when the store holds none). */
    fun getRestoreInfo(): Single<RestoreInfo> = billingApi.restoreInfo()

    /** Whether the store holds a purchase of this user (which a restore can hand to the backend). */
    fun checkUserHasInAppPurchase(): Single<Boolean> = billingApi.queryPurchases().map { it.isNotEmpty() }

    /** The same restore, as the paywall names it. */
    fun restorePurchase() = restorePurchases()

    /** Tells the configured callback that the user lacks the entitlement for what he asked. */
    fun onMissingEntitlement(context: Context) = config.missingEntitlementCallback.navigateToMissingEntitlement(context)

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

    /**
     * How the app takes part in purchases: the store client it buys through, the screens it opens
     * (the purchase state watcher, the journey selector and the purchase confirmation) and the
     * callback for a missing entitlement.
     */
    class PurchaseOption(
        val billingClient: BillingClient,
        val purchaseStateWatcherIntent: Intent,
        val journeySelectorIntent: Intent,
        val purchaseConfirmationIntent: Intent,
        val missingEntitlementCallback: MissingEntitlementCallback,
    )

    /** Opens the screen that tells the user his account lacks the entitlement for what he asked. */
    interface MissingEntitlementCallback {
        fun navigateToMissingEntitlement(context: Context)
    }
}
