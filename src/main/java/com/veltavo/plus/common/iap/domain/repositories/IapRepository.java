/*
 * Domain contract for purchase data: price plans, purchases, the subscription id, and whether a
 * subscription is active. Every method suspends. All of them except hasActiveSubscription return a
 * Result, so a failure comes back as a value; the active check yields only a Boolean.
 */
package com.veltavo.plus.common.iap.domain.repositories;

import com.veltavo.plus.common.iap.domain.models.IapPurchase;
import com.veltavo.plus.common.iap.domain.models.PricePlan;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface IapRepository {
    Object getProduct(Continuation<? super Result<PricePlan>> continuation);

    Object getProducts(Continuation<? super Result<? extends List<PricePlan>>> continuation);

    Object getPurchase(Continuation<? super Result<IapPurchase>> continuation);

    Object getPurchases(Continuation<? super Result<? extends List<IapPurchase>>> continuation);

    Object getSubscriptionId(Continuation<? super Result<String>> continuation);

    Object hasActiveSubscription(Continuation<? super Boolean> continuation);
}
