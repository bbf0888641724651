/*
 * Suspends to obtain a Flow of purchase events; collecting that flow then delivers each event as
 * it arrives.
 */
package com.veltavo.plus.common.iap.data.luna;

import com.veltavo.luna.features.purchase.PurchaseEvent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface LunaPurchaseUpdatesSource {
    Object observePurchases(Continuation<? super Flow<? extends PurchaseEvent>> continuation);
}
