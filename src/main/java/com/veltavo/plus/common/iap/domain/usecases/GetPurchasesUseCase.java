/*
 * Invokable use case that suspends and returns a list of purchases, or the failure, wrapped in a
 * Result.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.IapPurchase;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetPurchasesUseCase {
    Object invoke(Continuation<? super Result<? extends List<IapPurchase>>> continuation);
}
