/*
 * Stand-in for the Google Play billing service (not rebuilt): a store client that connects and
 * answers every question as an account that has paid for nothing. It offers no products, holds
 * no purchases, and any purchase sheet it is asked to open ends as "item unavailable".
 */
package com.veltavo.stubs.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;

public final class BillingServiceStandIn extends BillingClient {
    private boolean connected;

    private static BillingResult answer(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Unlike Play billing, which binds to the Play Store service and reports setup later, this
     * marks the client connected and calls the listener with OK before returning.
     */
    @Override public void startConnection(BillingClientStateListener listener) {
        connected = true;
        listener.onBillingSetupFinished(answer(BillingResponseCode.OK));
    }

    @Override public void endConnection() { connected = false; }

    @Override public boolean isReady() { return connected; }

    @Override public int getConnectionState() { return connected ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED; }

    /**
     * The feature name is ignored, so every feature reads as unsupported.
     */
    @Override public BillingResult isFeatureSupported(String feature) { return answer(BillingResponseCode.FEATURE_NOT_SUPPORTED); }

    /**
     * The parameters are ignored, and the listener gets OK with an empty list at once, even before
     * startConnection, where the real client would report the service as disconnected. The
     * purchase, history and SKU queries below behave the same way.
     */
    @Override public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(answer(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(answer(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(answer(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(answer(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        listener.onPurchaseHistoryResponse(answer(BillingResponseCode.OK), Collections.emptyList());
    }

    @Override public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(answer(BillingResponseCode.OK), Collections.emptyList());
    }

    /**
     * No purchase sheet opens and no purchases listener is called. ITEM_UNAVAILABLE comes straight
     * back.
     */
    @Override public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return answer(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    @Override public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(answer(BillingResponseCode.ITEM_NOT_OWNED));
    }

    /**
     * The token is echoed back, but nothing is consumed.
     */
    @Override public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(answer(BillingResponseCode.ITEM_NOT_OWNED), params.getPurchaseToken());
    }

    @Override public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener listener) {
        listener.onBillingConfigResponse(answer(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
    }

    @Override public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener listener) {
        return answer(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener listener) {
        return answer(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener listener) {
        return answer(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener listener) {
        listener.onAlternativeBillingOnlyAvailabilityResponse(answer(BillingResponseCode.FEATURE_NOT_SUPPORTED));
    }

    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener listener) {
        listener.onExternalOfferAvailabilityResponse(answer(BillingResponseCode.FEATURE_NOT_SUPPORTED));
    }

    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener listener) {
        listener.onAlternativeBillingOnlyTokenResponse(answer(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
    }

    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener listener) {
        listener.onExternalOfferReportingDetailsResponse(answer(BillingResponseCode.FEATURE_NOT_SUPPORTED), null);
    }
}
