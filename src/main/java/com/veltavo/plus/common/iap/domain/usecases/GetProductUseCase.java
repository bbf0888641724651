/*
 * Invokable use case that suspends and returns the price plan, or a failure, in a Result.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.PricePlan;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetProductUseCase {
    Object invoke(Continuation<? super Result<PricePlan>> continuation);
}
