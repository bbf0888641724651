/*
 * Repository contract that suspends to obtain a Flow of purchase events, which callers then
 * collect.
 */
package com.veltavo.plus.common.iap.domain.repositories;

import com.veltavo.luna.features.purchase.PurchaseEvent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface IapPurchaseFlowRepository {
    Object observePurchases(Continuation<? super Flow<? extends PurchaseEvent>> continuation);
}
