/*
 * Enumerates four payment providers, each with a display name and a store-billing flag that is set
 * only for GOOGLE and AMAZON.
 */
package com.veltavo.plus.presentation.models;

public enum PaymentProvider {
    PAY_PAL("PayPal", false),
    AD_YEN("AdyenCheckout", false),
    GOOGLE("Google", true),
    AMAZON("Amazon", true);
    
    public final String displayName;
    public final boolean storeBilling;

    PaymentProvider(String displayName, boolean storeBilling) {
        this.displayName = displayName;
        this.storeBilling = storeBilling;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final boolean isStoreBilling() {
        return this.storeBilling;
    }

    /**
     * Builds a new array on each call, so a caller that changes it does not affect later results.
     */
    public static final PaymentProvider[] getAll() {
        return new PaymentProvider[]{PAY_PAL, AD_YEN, GOOGLE, AMAZON};
    }
}
