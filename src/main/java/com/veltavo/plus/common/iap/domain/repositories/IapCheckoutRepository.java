/*
 * Runs a checkout as a suspending call and returns the outcome, or the failure, wrapped in a
 * Result.
 */
package com.veltavo.plus.common.iap.domain.repositories;

import com.veltavo.plus.common.iap.domain.models.IapCheckoutResult;

import kotlin.Result;
import kotlin.coroutines.Continuation;

public interface IapCheckoutRepository {
    Object checkout(Continuation<? super Result<IapCheckoutResult>> continuation);
}
