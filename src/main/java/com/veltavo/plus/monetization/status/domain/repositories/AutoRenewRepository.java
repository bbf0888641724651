/*
 * Turns auto-renew on or off, suspending until the call completes with Unit.
 */
package com.veltavo.plus.monetization.status.domain.repositories;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AutoRenewRepository {
    Object setAutoRenew(boolean enabled, Continuation<? super Unit> continuation);
}
