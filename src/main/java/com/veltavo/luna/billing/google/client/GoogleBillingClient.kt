/*
 * Wraps Google Play billing in Rx Singles that buy and restore subscriptions. Each flow first goes
 * through connected(), which starts the store connection unless the client is already ready. A
 * purchase then looks up the product's details and opens the billing sheet. The store's answer to
 * that sheet arrives only through onPurchasesUpdated, which pushes it into a shared subject; the
 * waiting purchase takes the first item from there. Every non-OK answer becomes a PurchaseError
 * carrying the store's response code.
 */
package com.veltavo.luna.billing.google.client

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.veltavo.luna.billing.BillingClient
import com.veltavo.luna.billing.BillingErrors
import com.veltavo.luna.billing.google.data.api.BillingApi
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import com.android.billingclient.api.BillingClient as PlayBillingClient

/**
 * Makes the store's billing client; the app uses Google Play's own.
 */
fun interface PlayBillingClientFactory {
    fun create(context: Context, listener: PurchasesUpdatedListener): PlayBillingClient
}

/**
 * Buys and restores through Google Play billing. A purchase counts only when the store reports
 * it through the purchases listener with an OK answer; any other answer fails the purchase.
 */
class GoogleBillingClient(
    clientFactory: PlayBillingClientFactory,
    context: Context,
) : BillingApi, BillingClient, PurchasesUpdatedListener {
    /**
     * Hands each purchase update to whichever launch is waiting. A PublishSubject keeps no past
     * items, so a launch only sees updates that arrive after it subscribes.
     */
    private val updates = PublishSubject.create<Pair<BillingResult, List<Purchase>>>()
    /**
     * The client is created with this object as its listener, so every launched flow reports back
     * through onPurchasesUpdated.
     */
    private val client = clientFactory.create(context, this)

    override val provider: String = "google"

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        // A null purchase list becomes empty, so launch treats an OK answer with no purchases as a
        // failure.
        updates.onNext(result to purchases.orEmpty())
    }

    override fun purchase(activity: Activity, sku: String): Single<List<Purchase>> =
        connected().flatMap { productDetails(sku) }.flatMap { details -> launch(activity, details) }

    override fun queryPurchases(): Single<List<Purchase>> = connected().flatMap {
        Single.create { emitter ->
            val params = QueryPurchasesParams.newBuilder().setProductType(ProductType.SUBS).build()
            // Only subscriptions are queried; on OK the store's list is emitted as it is, possibly
            // empty.
            client.queryPurchasesAsync(params) { result, purchases ->
                if (result.responseCode == BillingResponseCode.OK) emitter.onSuccess(purchases)
                else emitter.tryOnError(BillingErrors.PurchaseError(result.responseCode))
            }
        }
    }

    private fun productDetails(sku: String): Single<ProductDetails> = Single.create { emitter ->
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(sku).setProductType(ProductType.SUBS).build()
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { result, details ->
            when {
                result.responseCode != BillingResponseCode.OK ->
                    emitter.tryOnError(BillingErrors.PurchaseError(result.responseCode))
                // An OK answer with no details means the store does not know the sku, so it fails
                // as ITEM_UNAVAILABLE.
                details.isEmpty() -> emitter.tryOnError(BillingErrors.PurchaseError(BillingResponseCode.ITEM_UNAVAILABLE))
                else -> emitter.onSuccess(details.first())
            }
        }
    }

    /**
     * Subscribes to the updates before the sheet opens, so the store's reply cannot arrive while
     * nobody listens; disposing this Single also disposes that subscription.
     */
    private fun launch(activity: Activity, details: ProductDetails): Single<List<Purchase>> = Single.create { emitter ->
        emitter.setDisposable(updates.firstOrError().subscribe({ (result, purchases) ->
            if (result.responseCode == BillingResponseCode.OK && purchases.isNotEmpty()) emitter.onSuccess(purchases)
            else emitter.tryOnError(BillingErrors.PurchaseError(result.responseCode))
        }, emitter::tryOnError))
        val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only the first offer of the subscription is used; with no offers, no offer token is set.
        details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(product.build())).build()
        val launched = client.launchBillingFlow(activity, params)
        // If the sheet does not open, this error ends the Single, which also drops the waiting
        // update subscription.
        if (launched.responseCode != BillingResponseCode.OK) {
            emitter.tryOnError(BillingErrors.PurchaseError(launched.responseCode))
        }
    }

    /**
     * When the client is not ready, each subscription starts its own connection; the first report
     * ends the Single, and tryOnError ignores any later one.
     */
    private fun connected(): Single<Unit> = if (client.isReady) Single.just(Unit) else Single.create { emitter ->
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) emitter.onSuccess(Unit)
                else emitter.tryOnError(BillingErrors.PurchaseError(result.responseCode))
            }

            override fun onBillingServiceDisconnected() {
                // A disconnect after setup has succeeded changes nothing, because tryOnError does
                // nothing once the Single has ended.
                emitter.tryOnError(BillingErrors.PurchaseError(BillingResponseCode.SERVICE_DISCONNECTED))
            }
        })
    }

    /**
     * play builds the real client, with pending purchases enabled for one-time products.
     */
    companion object {
        /** Google Play's own billing client. */
        val play = PlayBillingClientFactory { context, listener ->
            PlayBillingClient.newBuilder(context).setListener(listener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build()
        }
    }
}
