package com.veltavo.luna.infrastructure.datasources;

import com.veltavo.luna.billing.models.BillingData;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Billing source whose load suspends and reports failure through Result.
 */
public interface BillingDataSource {
    /**
     * Suspending load, needs to be called from a coroutine
     */
    Object load(Continuation<? super Result<? extends BillingData>> continuation);
}
