/*
 * Exposes one flush call that completes through a coroutine Continuation.
 */
package com.veltavo.plus.analytics.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AnalyticsFlushRepository {
    public abstract Object flush(Continuation<? super Unit> continuation);
}
