/*
 * Invokable use case that suspends and returns one purchase, or a failure, in a Result.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.IapPurchase;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPurchaseUseCase {
    Object invoke(Continuation<? super Result<IapPurchase>> continuation);
}
