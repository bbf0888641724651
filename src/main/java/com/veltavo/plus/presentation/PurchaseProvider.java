/*
 * Supplies the purchase option from the purchase feature to whoever asks.
 */
package com.veltavo.plus.presentation;

import com.veltavo.luna.features.purchase.PurchaseFeature;

public interface PurchaseProvider {
    PurchaseFeature.PurchaseOption getPurchaseOption();
}
