/*
 * Loads and saves a single boolean payment flag, with each call suspending through a coroutine
 * Continuation.
 */
package com.veltavo.plus.monetization.status.data.api.datasources;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PaymentFlagDataSource {
    Object loadFlag(Continuation<? super Boolean> continuation);

    Object saveFlag(boolean flag, Continuation<? super Unit> continuation);
}
