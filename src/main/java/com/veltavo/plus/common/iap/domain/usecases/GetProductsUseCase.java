/*
 * Invokable use case that suspends and returns a list of price plans, or the failure, wrapped in a
 * Result.
 */
package com.veltavo.plus.common.iap.domain.usecases;

import com.veltavo.plus.common.iap.domain.models.PricePlan;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface GetProductsUseCase {
    Object invoke(Continuation<? super Result<? extends List<PricePlan>>> continuation);
}
