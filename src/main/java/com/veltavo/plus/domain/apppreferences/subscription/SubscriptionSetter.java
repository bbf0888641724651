/*
 * Kotlin suspend setter that stores the activated subscription value and completes with Unit.
 */
package com.veltavo.plus.domain.apppreferences.subscription;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SubscriptionSetter {
    Object setSubscription(boolean activated, Continuation<? super Unit> continuation);
}
