/*
 * Invokable use case that suspends to return a Flow of purchase events for the caller to collect.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.luna.features.purchase.PurchaseEvent;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface ObservePurchasesUseCase {
    Object invoke(Continuation<? super Flow<? extends PurchaseEvent>> continuation);
}
